package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Runnable that carries a RefreshAccessTokenEvent to RecheckActivity_.dispatchToSuper, so the
 * call can run later.
 */
class RecheckRefreshTokenTask implements Runnable {
    final RecheckActivity_ activity;
    final RefreshAccessTokenEvent event;

    RecheckRefreshTokenTask(RecheckActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        RecheckActivity_.dispatchToSuper(activity, event);
    }
}
