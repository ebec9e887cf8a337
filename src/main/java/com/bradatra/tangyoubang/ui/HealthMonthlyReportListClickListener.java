/*
 * Passes every click and its view on to the list activity's onClick, with no logic of its own.
 */
package com.bradatra.tangyoubang.ui;

class HealthMonthlyReportListClickListener implements android.view.View.OnClickListener {
    private final HealthMonthlyReportListActivity_ activity;

    HealthMonthlyReportListClickListener(HealthMonthlyReportListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.onClick(view);
    }
}
