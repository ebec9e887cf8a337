/*
 * Confirms the work-level wheel: the selected index becomes sportLevel, the matching workLevels
 * entry is shown in workLevelView, and the picker dialog closes.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

import kankan.wheel.widget.WheelView;

class FenXingWheelConfirmListener implements View.OnClickListener {
    final FenXingTiZhengActivity activity;
    final WheelView wheel;

    FenXingWheelConfirmListener(FenXingTiZhengActivity activity, WheelView wheel) {
        this.activity = activity;
        this.wheel = wheel;
    }

    @Override
    public void onClick(View view) {
        this.activity.sportLevel = this.wheel.getCurrentItem();
        // The wheel's index must lie within the bounds of workLevels.
        this.activity.workLevelView.setText(this.activity.workLevels[this.wheel.getCurrentItem()]);
        this.activity.pickerDialog.dismiss();
    }
}
