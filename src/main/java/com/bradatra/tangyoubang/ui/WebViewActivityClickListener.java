/*
 * Click handler for the web view screen that sends every click to onBackClick, whichever view was
 * clicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

/**
 * 返回按钮点击处理
 */
class WebViewActivityClickListener implements View.OnClickListener {
    final WebViewActivity_ activity;

    WebViewActivityClickListener(WebViewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
