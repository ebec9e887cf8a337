/*
 * Posted by TangyoubangTeamErrorPost; when run, it passes that post's activity and message to the
 * static callSuperOnEvent.
 */
package com.bradatra.tangyoubang.ui;

class TangyoubangTeamErrorTask implements Runnable {
    final TangyoubangTeamErrorPost postTask;

    TangyoubangTeamErrorTask(TangyoubangTeamErrorPost postTask_) {
        postTask = postTask_;
    }

    @Override
    public void run() {
        TangyoubangTeamActivity_.callSuperOnEvent(postTask.activity, postTask.message);
    }
}
