package com.bradatra.tangyoubang.ui;

/**
 * Same forwarding as HealthMonthlyReportBackClickListener; the clicked view reaches onClick unchanged.
 */
class HealthMonthlyReportStatisticsClickListener implements android.view.View.OnClickListener {
    private final HealthMonthlyReportActivity_ activity;

    HealthMonthlyReportStatisticsClickListener(HealthMonthlyReportActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.onClick(view);
    }
}
