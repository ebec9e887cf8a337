/*
 * Click listener that calls the recheck record activity's back handler on any click, ignoring the
 * clicked view.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class RecheckRecordClickListener implements View.OnClickListener {
    final RecheckRecordActivity_ activity;

    RecheckRecordClickListener(RecheckRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
