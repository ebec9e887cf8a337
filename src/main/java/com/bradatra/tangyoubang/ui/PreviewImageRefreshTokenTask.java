package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Runnable that carries a RefreshAccessTokenEvent to PreviewImageActivity_.callSuperOnEvent, so
 * the call can be queued and run later.
 */
class PreviewImageRefreshTokenTask implements Runnable {
    final PreviewImageActivity_ activity;
    final RefreshAccessTokenEvent event;

    PreviewImageRefreshTokenTask(PreviewImageActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        PreviewImageActivity_.callSuperOnEvent(activity, event);
    }
}
