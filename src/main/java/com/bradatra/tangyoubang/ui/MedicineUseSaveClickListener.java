/*
 * On click, calls the activity's onSelectInjectMedicineClicked, ignoring which view was clicked;
 * this class stores nothing.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MedicineUseSaveClickListener implements View.OnClickListener {
    private final MedicineUseActivity_ activity;

    MedicineUseSaveClickListener(MedicineUseActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onSelectInjectMedicineClicked();
    }
}
