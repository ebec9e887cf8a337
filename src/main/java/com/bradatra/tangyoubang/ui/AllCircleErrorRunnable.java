/*
 * Holds an error message but does not handle it when run; it queues an AllCircleBridgeTask
 * wrapping itself on the activity's handler.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * 错误返回处理
 */
class AllCircleErrorRunnable implements Runnable {
    final AllCircleActivity_ activity;
    final ErrorMessage message;

    AllCircleErrorRunnable(AllCircleActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.handler.post(new AllCircleBridgeTask(this));
    }
}
