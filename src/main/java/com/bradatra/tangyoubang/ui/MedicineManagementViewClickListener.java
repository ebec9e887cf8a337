/*
 * Hands the clicked view to the activity's clickedView on every click and does nothing else.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MedicineManagementViewClickListener implements View.OnClickListener {
    private final MedicineManagementActivity_ activity;

    MedicineManagementViewClickListener(MedicineManagementActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.clickedView(view);
    }
}
