/*
 * Captures an error message at construction and passes it unchanged to the activity's handleError
 * when run, on whichever thread executes it.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * 错误返回处理
 */
class WorkLevelErrorRunnable implements Runnable {
    final WorkLevelActivity_ activity;
    final ErrorMessage message;

    WorkLevelErrorRunnable(WorkLevelActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.handleError(message);
    }
}
