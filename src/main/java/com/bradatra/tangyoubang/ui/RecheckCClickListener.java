/*
 * Click listener that opens the recheck activity's time picker on a click, whichever view was
 * clicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class RecheckCClickListener implements View.OnClickListener {
    final RecheckActivity_ activity;

    RecheckCClickListener(RecheckActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTimePicker();
    }
}
