/*
 * Click listener that calls the recheck list activity's back handler for any click it receives.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class RecheckListClickListener implements View.OnClickListener {
    final RecheckListActivity_ activity;

    RecheckListClickListener(RecheckListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
