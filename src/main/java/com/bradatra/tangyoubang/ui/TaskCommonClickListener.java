/*
 * Forwards every click, whatever its view, to the activity's onBackClick.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class TaskCommonClickListener implements View.OnClickListener {
    final TaskCommonActivity_ activity;

    TaskCommonClickListener(TaskCommonActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
