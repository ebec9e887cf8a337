/*
 * Runnable that passes a refresh access token event to the recheck list activity's static
 * handleRefreshToken when run, so the call can be queued for later.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class RecheckListRefreshTokenTask implements Runnable {
    final RecheckListActivity_ activity;
    final RefreshAccessTokenEvent event;

    RecheckListRefreshTokenTask(RecheckListActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        RecheckListActivity_.handleRefreshToken(activity, event);
    }
}
