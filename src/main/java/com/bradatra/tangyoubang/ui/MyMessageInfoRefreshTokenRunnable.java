package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Hands a token-refresh event to the superclass onEvent on the thread executing this.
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
        MyMessageInfoActivity_.access$3300(activity, event);
    }

}
