package com.bradatra.tangyoubang.ui;

/**
 * Same forwarding as HealthMonthlyReportClickListener; the clicked view reaches onClick unchanged.
 */
class HealthMonthlyReportClickListener2 implements android.view.View.OnClickListener {
    private final HealthMonthlyReportActivity_ activity;

    HealthMonthlyReportClickListener2(HealthMonthlyReportActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.onClick(view);
    }
}
