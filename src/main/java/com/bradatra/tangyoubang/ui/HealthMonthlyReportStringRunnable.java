package com.bradatra.tangyoubang.ui;

/**
 * Keeps the text until run, then passes it to onEvent unchanged.
 */
class HealthMonthlyReportStringRunnable implements Runnable {
    private final HealthMonthlyReportActivity_ activity;

    private final String text;

    HealthMonthlyReportStringRunnable(HealthMonthlyReportActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.onEvent(text);
    }
}
