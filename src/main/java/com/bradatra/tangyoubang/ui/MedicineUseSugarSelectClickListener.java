/*
 * Passes each clicked view to the activity's sugarBloodSelect, so one listener instance can serve
 * several views.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MedicineUseSugarSelectClickListener implements View.OnClickListener
{
    private final MedicineUseActivity_ activity;

    MedicineUseSugarSelectClickListener(MedicineUseActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.sugarBloodSelect(view);
    }
}
