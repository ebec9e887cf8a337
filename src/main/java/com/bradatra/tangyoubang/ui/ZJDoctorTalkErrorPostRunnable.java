/*
 * First error step: run posts a relay to mainHandler, which posts the final step there again, so
 * callSuperOnErrorMessage runs only after two handler posts.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * 错误返回处理（投递到handler）
 */
class ZJDoctorTalkErrorPostRunnable implements Runnable {
    final ZJDoctorTalkActivity_ activity;
    final ErrorMessage message;

    ZJDoctorTalkErrorPostRunnable(ZJDoctorTalkActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.mainHandler.post(new ZJDoctorTalkErrorRelayRunnable(this));
    }
}
