/*
 * Passes every clicked view to clickedView on the activity; this class makes no decision about
 * which view it was.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MedicineManagementTabClickListener implements View.OnClickListener {
    private final MedicineManagementActivity_ activity;

    MedicineManagementTabClickListener(MedicineManagementActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.clickedView(view);
    }
}
