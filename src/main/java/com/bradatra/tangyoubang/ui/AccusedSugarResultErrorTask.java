/*
 * This is the second hop of the error relay: when the handler runs it, it passes the parent's
 * activity and message to access$2700.
 */
package com.bradatra.tangyoubang.ui;

class AccusedSugarResultErrorTask implements Runnable {
    final AccusedSugarResultErrorPost parentTask;

    AccusedSugarResultErrorTask(AccusedSugarResultErrorPost parent_) {
        parentTask = parent_;
    }

    @Override
    public void run() {
        AccusedSugarResultActivity_.access$2700(parentTask.activity, parentTask.message);
    }
}
