/*
 * Forwards each click on its registered view to the activity's onCloseClick and ignores the
 * clicked view argument.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class WorkLevelActivityClickListener implements View.OnClickListener {
    final WorkLevelActivity_ activity;

    WorkLevelActivityClickListener(WorkLevelActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCloseClick();
    }
}
