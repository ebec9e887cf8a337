package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Defers a token-refresh event and hands it to onEvent when run.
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
        activity.onEvent(event);
    }

}
