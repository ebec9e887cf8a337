/*
 * Passes every click and its view on to the activity's onClick; this class holds nothing beyond
 * that handoff.
 */
package com.bradatra.tangyoubang.ui;

class HealthMonthlyReportBackClickListener implements android.view.View.OnClickListener {
    private final HealthMonthlyReportActivity_ activity;

    HealthMonthlyReportBackClickListener(HealthMonthlyReportActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.onClick(view);
    }
}
