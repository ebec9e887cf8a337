/*
 * Pairs a token refresh event with its activity so delivery can be deferred; run passes the event
 * unchanged to handleTokenRefresh and adds no checks.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * accessToken刷新结果处理
 */
class YKDoctorTalkTokenRefreshRunnable implements Runnable {
    final YKDoctorTalkActivity_ activity;
    final RefreshAccessTokenEvent event;

    YKDoctorTalkTokenRefreshRunnable(YKDoctorTalkActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.handleTokenRefresh(event);
    }
}
