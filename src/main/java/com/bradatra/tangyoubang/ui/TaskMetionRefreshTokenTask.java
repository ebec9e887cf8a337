/*
 * Holds a refresh-token event with its activity; running the task forwards both to
 * callSuperOnEvent, the same static method that the missions and error tasks use.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class TaskMetionRefreshTokenTask implements Runnable {
    final RefreshAccessTokenEvent event;
    final TaskMetionActivity_ activity;

    TaskMetionRefreshTokenTask(TaskMetionActivity_ activity_, RefreshAccessTokenEvent event_) {
        activity = activity_;
        event = event_;
    }

    @Override
    public void run() {
        TaskMetionActivity_.callSuperOnEvent(activity, event);
    }
}
