/*
 * Click listener that closes the recheck activity through its finishWithAnimation method whenever
 * any bound view is clicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class RecheckBClickListener implements View.OnClickListener {
    final RecheckActivity_ activity;

    RecheckBClickListener(RecheckActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
