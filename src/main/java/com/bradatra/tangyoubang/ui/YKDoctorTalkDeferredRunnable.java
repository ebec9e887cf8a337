/*
 * Runnable with no captured data that calls the activity's refreshOnUiThread whenever it is
 * executed or posted.
 */
package com.bradatra.tangyoubang.ui;

/**
 * 刷新对话显示
 */
class YKDoctorTalkDeferredRunnable implements Runnable {
    final YKDoctorTalkActivity_ activity;

    YKDoctorTalkDeferredRunnable(YKDoctorTalkActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshOnUiThread();
    }
}
