package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * 错误返回处理
 */
class WebViewErrorRunnable implements Runnable {
    final WebViewActivity_ activity;
    final ErrorMessage message;

    WebViewErrorRunnable(WebViewActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    /**
     * Carries the message so dispatchToSuper can be run later by whoever executes this.
     */
    @Override
    public void run() {
        WebViewActivity_.dispatchToSuper(activity, message);
    }
}
