package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Defers a token-refresh event so the superclass onEvent runs on whichever thread executes this.
 */
final class NativeLoginRefreshTokenRunnable
        implements Runnable {

    final NativeLoginActivity_ activity;
    final RefreshAccessTokenEvent event;

    NativeLoginRefreshTokenRunnable(NativeLoginActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        NativeLoginActivity_.access$3200(activity, event);
    }

}
