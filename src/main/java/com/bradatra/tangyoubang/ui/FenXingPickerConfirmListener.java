/*
 * Confirm handler for a picker dialog that always dismisses pickerDialog; in mode 1 it first
 * clears the target text view and still marks firstTreatTimeSet true.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.TextView;

class FenXingPickerConfirmListener implements View.OnClickListener {
    final FenXingTiZhengActivity activity;
    final int mode;
    final TextView textView;

    FenXingPickerConfirmListener(FenXingTiZhengActivity activity, int mode, TextView textView) {
        this.activity = activity;
        this.mode = mode;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        if(this.mode == 1) {
            this.textView.setText("");
            this.activity.firstTreatTimeSet = true;
        }

        this.activity.pickerDialog.dismiss();
    }
}
