/*
 * Runnable with no captured data; running it calls the static callSuperRefreshOnUiThread with the
 * held activity.
 */
package com.bradatra.tangyoubang.ui;

/**
 * 刷新对话显示
 */
class ZJDoctorTalkDeferredRunnable implements Runnable {
    final ZJDoctorTalkActivity_ activity;

    ZJDoctorTalkDeferredRunnable(ZJDoctorTalkActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ZJDoctorTalkActivity_.callSuperRefreshOnUiThread(activity);
    }
}
