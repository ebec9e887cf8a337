/*
 * Captures a result status at construction and, when run, passes it unchanged to the activity's
 * handleStatus on whichever thread executes it.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ResultStatus;

/**
 * 返回状态处理
 */
class YKDoctorTalkStatusRunnable implements Runnable {
    final YKDoctorTalkActivity_ activity;
    final ResultStatus status;

    YKDoctorTalkStatusRunnable(YKDoctorTalkActivity_ activity, ResultStatus status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        activity.handleStatus(status);
    }
}
