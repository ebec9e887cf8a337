/*
 * Stores a token refresh event with its activity so the event can be delivered later; run hands it
 * unchanged to handleTokenRefresh on the executing thread.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * accessToken刷新结果处理
 */
class WorkLevelTokenRefreshRunnable implements Runnable {
    final WorkLevelActivity_ activity;
    final RefreshAccessTokenEvent event;

    WorkLevelTokenRefreshRunnable(WorkLevelActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.handleTokenRefresh(event);
    }
}
