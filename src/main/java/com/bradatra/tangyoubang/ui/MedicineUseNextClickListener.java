/*
 * On click, calls the activity's onSelectEatMedicineClicked; the clicked view is not passed on.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MedicineUseNextClickListener implements View.OnClickListener {
    private final MedicineUseActivity_ activity;

    MedicineUseNextClickListener(MedicineUseActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onSelectEatMedicineClicked();
    }
}
