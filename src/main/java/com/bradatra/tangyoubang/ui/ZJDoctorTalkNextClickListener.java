/*
 * Forwards each click to the activity's onNextClick and ignores the clicked view; its only state
 * is the activity reference.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class ZJDoctorTalkNextClickListener implements View.OnClickListener {
    final ZJDoctorTalkActivity_ activity;

    ZJDoctorTalkNextClickListener(ZJDoctorTalkActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNextClick();
    }
}
