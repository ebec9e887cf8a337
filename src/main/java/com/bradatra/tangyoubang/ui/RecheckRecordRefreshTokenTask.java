/*
 * Runnable that passes a refresh access token event to the recheck record activity's static
 * handleRefreshToken when run, so the call can be queued and run later.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class RecheckRecordRefreshTokenTask implements Runnable {
    final RecheckRecordActivity_ activity;
    final RefreshAccessTokenEvent event;

    RecheckRecordRefreshTokenTask(RecheckRecordActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        RecheckRecordActivity_.handleRefreshToken(activity, event);
    }
}
