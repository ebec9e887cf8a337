/*
 * Forwards each click to the activity's onNextClick and ignores the clicked view; its only state
 * is the activity reference.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class YKDoctorTalkNextClickListener implements View.OnClickListener {
    final YKDoctorTalkActivity_ activity;

    YKDoctorTalkNextClickListener(YKDoctorTalkActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNextClick();
    }
}
