/*
 * Click listener that ignores which view was clicked and calls the activity's onBackClick.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class TangniaobinTypeClickListener implements View.OnClickListener {
    final TangniaobinTypeActivity_ activity;

    TangniaobinTypeClickListener(TangniaobinTypeActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
