/*
 * Keeps a refresh-token event with its clinic activity; running the task passes both to the static
 * callSuperOnEvent, the same method name that the error and answer tasks use.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class TangyouClinicRefreshTokenTask implements Runnable {
    final RefreshAccessTokenEvent event;
    final TangyouClinicActivity_ activity;

    TangyouClinicRefreshTokenTask(TangyouClinicActivity_ activity_, RefreshAccessTokenEvent event_) {
        activity = activity_;
        event = event_;
    }

    @Override
    public void run() {
        TangyouClinicActivity_.callSuperOnEvent(activity, event);
    }
}
