package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Keeps the token refresh event until run, then passes it to the activity's onEvent.
 */
class HealthMonthlyReportTokenRefreshRunnable implements Runnable {
    private final HealthMonthlyReportActivity_ activity;

    private final RefreshAccessTokenEvent event;

    HealthMonthlyReportTokenRefreshRunnable(HealthMonthlyReportActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.onEvent(event);
    }
}
