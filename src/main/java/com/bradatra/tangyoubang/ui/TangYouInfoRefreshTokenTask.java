/*
 * Defers a token-refresh event: the activity and event are fixed at construction, and running the
 * task passes that event to handleRefreshToken.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class TangYouInfoRefreshTokenTask implements Runnable {
    final RefreshAccessTokenEvent event;
    final TangYouInfoActivity_ activity;

    TangYouInfoRefreshTokenTask(TangYouInfoActivity_ activity_, RefreshAccessTokenEvent event_) {
        activity = activity_;
        event = event_;
    }

    @Override
    public void run() {
        activity.handleRefreshToken(event);
    }
}
