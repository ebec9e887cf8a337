/*
 * Forwards every click on its view to TaskMetionActivity_'s onBackClick and ignores which view
 * fired it.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class TaskMetionClickListener implements View.OnClickListener {
    final TaskMetionActivity_ activity;

    TaskMetionClickListener(TaskMetionActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
