package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Runnable that carries a RefreshAccessTokenEvent to PersonalHomePageActivity_.onEvent,
 * so the call can be queued and run later.
 */
class PersonalHomeRefreshTokenTask implements Runnable {
    final PersonalHomePageActivity_ activity;
    final RefreshAccessTokenEvent event;

    PersonalHomeRefreshTokenTask(PersonalHomePageActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.onEvent(event);
    }
}
