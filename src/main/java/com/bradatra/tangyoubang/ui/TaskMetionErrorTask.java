/*
 * Holds an error message and, when run, passes it with the activity straight to the static
 * callSuperOnEvent, with no handler post in between.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class TaskMetionErrorTask implements Runnable {
    final ErrorMessage message;
    final TaskMetionActivity_ activity;

    TaskMetionErrorTask(TaskMetionActivity_ activity_, ErrorMessage message_) {
        activity = activity_;
        message = message_;
    }

    @Override
    public void run() {
        TaskMetionActivity_.callSuperOnEvent(activity, message);
    }
}
