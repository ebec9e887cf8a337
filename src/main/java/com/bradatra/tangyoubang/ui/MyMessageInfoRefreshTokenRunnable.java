package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Hands a token-refresh event to the message info screen on the thread executing this.
 */
final class MyMessageInfoRefreshTokenRunnable
        implements Runnable {

    final MyMessageInfoActivity_ activity;
    final RefreshAccessTokenEvent event;

    MyMessageInfoRefreshTokenRunnable(MyMessageInfoActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.onRefreshAccessToken(event);
    }

}
