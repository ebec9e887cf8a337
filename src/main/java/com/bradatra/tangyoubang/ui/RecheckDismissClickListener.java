/*
 * Click listener that closes the recheck activity's picker dialog without applying what the wheels
 * currently show.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class RecheckDismissClickListener implements View.OnClickListener {
    final RecheckActivity activity;

    RecheckDismissClickListener(RecheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerDialog.dismiss();
    }
}
