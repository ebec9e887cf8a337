/*
 * Defers a refresh-token event: the activity and event are fixed at construction, and running the
 * task hands both to TencentAuthActivity_'s static callSuperOnEvent.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class TencentAuthRefreshTokenTask implements Runnable {
    final TencentAuthActivity_ activity;
    final RefreshAccessTokenEvent event;

    TencentAuthRefreshTokenTask(TencentAuthActivity_ activity_, RefreshAccessTokenEvent event_) {
        activity = activity_;
        event = event_;
    }

    @Override
    public void run() {
        TencentAuthActivity_.callSuperOnEvent(activity, event);
    }
}
