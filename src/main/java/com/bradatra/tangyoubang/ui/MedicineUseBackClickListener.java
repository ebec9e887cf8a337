/*
 * On click, calls the activity's onSubmitClicked and nothing else; the view passed in is ignored.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MedicineUseBackClickListener implements View.OnClickListener {
    private final MedicineUseActivity_ activity;

    MedicineUseBackClickListener(MedicineUseActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onSubmitClicked();
    }
}
