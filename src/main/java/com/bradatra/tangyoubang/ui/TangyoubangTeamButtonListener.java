/*
 * Forwards any click on the attached view to the team activity's onBackClick and ignores the view
 * argument.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class TangyoubangTeamButtonListener implements View.OnClickListener {
    final TangyoubangTeamActivity_ activity;

    TangyoubangTeamButtonListener(TangyoubangTeamActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
