package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Defers a token-refresh event so onRefreshAccessToken runs on whichever thread executes this.
 */
final class MyMessageRefreshTokenRunnable
        implements Runnable {

    final MyMessageActivity_ activity;
    final RefreshAccessTokenEvent event;

    MyMessageRefreshTokenRunnable(MyMessageActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.onRefreshAccessToken(event);
    }

}
