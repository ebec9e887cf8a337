package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Keeps the error message until run, then passes it to the activity's onEvent on that thread.
 */
class HealthMonthlyReportListErrorRunnable implements Runnable {
    private final HealthMonthlyReportListActivity_ activity;

    private final ErrorMessage message;

    HealthMonthlyReportListErrorRunnable(HealthMonthlyReportListActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.onEvent(message);
    }
}
