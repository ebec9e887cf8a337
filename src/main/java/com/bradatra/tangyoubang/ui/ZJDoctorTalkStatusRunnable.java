package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ResultStatus;

/**
 * 返回状态处理
 */
class ZJDoctorTalkStatusRunnable implements Runnable {
    final ZJDoctorTalkActivity_ activity;
    final ResultStatus status;

    ZJDoctorTalkStatusRunnable(ZJDoctorTalkActivity_ activity, ResultStatus status) {
        this.activity = activity;
        this.status = status;
    }

    /**
     * Forwards the status captured at construction to callSuperOnResultStatus, adding no checks.
     */
    @Override
    public void run() {
        ZJDoctorTalkActivity_.callSuperOnResultStatus(activity, status);
    }
}
