/*
 * Runnable that holds a FeedBackActivity_ and a RefreshAccessTokenEvent and, when run, passes both
 * unchanged to FeedBackActivity_.access$2700.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class FeedBackRefreshTokenRunnable implements Runnable {
    final FeedBackActivity_ activity;
    final RefreshAccessTokenEvent event;

    FeedBackRefreshTokenRunnable(FeedBackActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        FeedBackActivity_.access$2700(this.activity, this.event);
    }
}
