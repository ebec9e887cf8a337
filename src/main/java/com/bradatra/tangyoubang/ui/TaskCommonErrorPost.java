package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Unlike the other ErrorPost classes, this calls callSuperOnEvent directly without posting.
 */
class TaskCommonErrorPost implements Runnable {
    final ErrorMessage message;
    final TaskCommonActivity_ activity;

    TaskCommonErrorPost(TaskCommonActivity_ activity_, ErrorMessage message_) {
        activity = activity_;
        message = message_;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes this task.
        TaskCommonActivity_.callSuperOnEvent(activity, message);
    }
}
