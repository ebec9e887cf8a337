/*
 * Forwards any click, whatever its view, to the broadcast activity's onBackClick and does no other
 * work.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class TangyouBroadCastButtonListener implements View.OnClickListener {
    final TangyouBroadCastActivity_ activity;

    TangyouBroadCastButtonListener(TangyouBroadCastActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
