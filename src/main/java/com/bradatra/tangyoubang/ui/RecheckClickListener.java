/*
 * Click listener that hands the clicked view to the recheck activity's click method, same as
 * RecheckActivityClickListener.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class RecheckClickListener implements View.OnClickListener {
    final RecheckActivity_ activity;

    RecheckClickListener(RecheckActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.click(v);
    }
}
