/*
 * Defers a missions event: running the task passes the activity and event stored at construction
 * to the static callSuperOnEvent.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.MissionsEvent;

class TaskMetionMissionsTask implements Runnable {
    final MissionsEvent event;
    final TaskMetionActivity_ activity;

    TaskMetionMissionsTask(TaskMetionActivity_ activity_, MissionsEvent event_) {
        activity = activity_;
        event = event_;
    }

    @Override
    public void run() {
        TaskMetionActivity_.callSuperOnEvent(activity, event);
    }
}
