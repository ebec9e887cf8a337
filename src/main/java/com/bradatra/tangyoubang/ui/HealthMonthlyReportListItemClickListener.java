/*
 * Takes the adapter item at the clicked position, casts it to a raw HashMap and opens it with
 * openReport; an item of another type throws ClassCastException.
 */
package com.bradatra.tangyoubang.ui;

class HealthMonthlyReportListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private final HealthMonthlyReportListActivity_ activity;

    HealthMonthlyReportListItemClickListener(HealthMonthlyReportListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        activity.openReport((java.util.HashMap) parent.getAdapter().getItem(position));
    }
}
