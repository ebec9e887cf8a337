/*
 * On click, calls the activity's onBackClicked and nothing else; the view argument is unused.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MedicineUseSubmitClickListener implements View.OnClickListener {
    private final MedicineUseActivity_ activity;

    MedicineUseSubmitClickListener(MedicineUseActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackClicked();
    }
}
