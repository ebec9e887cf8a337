/*
 * Click handler that only dismisses the activity's shared pickerDialog, leaving every selected
 * value on the activity unchanged.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FenXingDialogDismissListener implements View.OnClickListener {
    final FenXingTiZhengActivity activity;

    FenXingDialogDismissListener(FenXingTiZhengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pickerDialog.dismiss();
    }
}
