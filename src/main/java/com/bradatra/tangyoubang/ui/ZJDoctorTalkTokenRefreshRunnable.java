package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * accessToken刷新结果处理
 */
class ZJDoctorTalkTokenRefreshRunnable implements Runnable {
    final ZJDoctorTalkActivity_ activity;
    final RefreshAccessTokenEvent event;

    ZJDoctorTalkTokenRefreshRunnable(ZJDoctorTalkActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    /**
     * Holds the refresh event from construction and hands it unchanged to callSuperOnRefreshToken when
     * run.
     */
    @Override
    public void run() {
        ZJDoctorTalkActivity_.callSuperOnRefreshToken(activity, event);
    }
}
