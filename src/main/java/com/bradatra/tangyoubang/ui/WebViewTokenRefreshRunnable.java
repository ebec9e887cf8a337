package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * accessToken刷新结果处理
 */
class WebViewTokenRefreshRunnable implements Runnable {
    final WebViewActivity_ activity;
    final RefreshAccessTokenEvent event;

    WebViewTokenRefreshRunnable(WebViewActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    /**
     * Captures the refresh event at construction so dispatchToSuper can run later wherever this
     * is executed.
     */
    @Override
    public void run() {
        WebViewActivity_.dispatchToSuper(activity, event);
    }
}
