/*
 * Confirms a wheel-picker choice for one of two inputs chosen by selectedId: stores the wheel
 * index, shows the matching string-array label, closes pickerDialog.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

import com.bradatra.tangyoubang.R;

import kankan.wheel.widget.WheelView;

class MedicineUseWheelConfirmListener implements View.OnClickListener
{
    private final MedicineUseActivity activity;

    /**
     * Id the picker was opened for; any other id leaves the activity and dialog untouched.
     */
    private final int selectedId;

    private final WheelView wheelView;

    MedicineUseWheelConfirmListener(MedicineUseActivity activity, int selectedId, WheelView wheelView)
    {
        this.activity = activity;
        this.selectedId = selectedId;
        this.wheelView = wheelView;
    }

    @Override
    public void onClick(View v)
    {
        if (selectedId == R.id.input_blood_sugar)
        {
            activity.bloodSugarValue = wheelView.getCurrentItem();
            activity.bloodSugarText.setText(activity.getResources().getStringArray(R.array.blood_glucose_detection)[wheelView.getCurrentItem()]);
            activity.pickerDialog.dismiss();
        }
        else if (selectedId == R.id.input_blood_instrument_name)
        {
            // Stored one higher than the index, e.g. the first wheel item gives 1, while the label
            // uses the unshifted index.
            activity.bloodInstrumentValue = (wheelView.getCurrentItem() + 1);
            activity.bloodInstrumentText.setText(activity.getResources().getStringArray(R.array.blood_glucose_instrument_names)[wheelView.getCurrentItem()]);
            activity.pickerDialog.dismiss();
        }
    }
}
