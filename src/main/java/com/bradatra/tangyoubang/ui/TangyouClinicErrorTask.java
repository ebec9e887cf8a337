/*
 * Posted second hop: hands its parent's activity and message to the static callSuperOnEvent.
 */
package com.bradatra.tangyoubang.ui;

class TangyouClinicErrorTask implements Runnable {
    final TangyouClinicErrorPost postTask;

    TangyouClinicErrorTask(TangyouClinicErrorPost postTask_) {
        postTask = postTask_;
    }

    @Override
    public void run() {
        TangyouClinicActivity_.callSuperOnEvent(postTask.activity, postTask.message);
    }
}
