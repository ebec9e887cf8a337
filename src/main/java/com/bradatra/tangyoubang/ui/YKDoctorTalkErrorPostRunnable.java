package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * 错误返回处理（投递到handler）
 */
class YKDoctorTalkErrorPostRunnable implements Runnable {
    final YKDoctorTalkActivity_ activity;
    final ErrorMessage message;

    YKDoctorTalkErrorPostRunnable(YKDoctorTalkActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    /**
     * Does not handle the error itself; queues a relay on activity.handler_ that calls handleError
     * later.
     */
    @Override
    public void run() {
        activity.handler_.post(new YKDoctorTalkErrorRelayRunnable(this));
    }
}
