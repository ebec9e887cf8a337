/*
 * Forwards the clicked view to sugarBloodSelect on the activity, the same call
 * MedicineUseSugarSelectClickListener makes.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MedicineUseSugarSelectListener implements View.OnClickListener
{
    private final MedicineUseActivity_ activity;

    MedicineUseSugarSelectListener(MedicineUseActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.sugarBloodSelect(view);
    }
}
