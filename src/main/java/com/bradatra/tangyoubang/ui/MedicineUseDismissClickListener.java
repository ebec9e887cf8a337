/*
 * Closes the activity's pickerDialog without writing bloodSugarValue or bloodInstrumentValue,
 * unlike the wheel confirm listener that also dismisses it.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MedicineUseDismissClickListener implements View.OnClickListener
{
    private final MedicineUseActivity activity;

    MedicineUseDismissClickListener(MedicineUseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.pickerDialog.dismiss();
    }
}
