/*
 * Forwards each click to the activity's clickedView with the clicked view, leaving any choice by
 * view to that method.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MedicineManagementSecondViewClickListener implements View.OnClickListener {
    private final MedicineManagementActivity_ activity;

    MedicineManagementSecondViewClickListener(MedicineManagementActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.clickedView(view);
    }
}
