/*
 * Forwards each click to the activity's onPrevClick and ignores the clicked view; its only state
 * is the activity reference.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class ZJDoctorTalkPrevClickListener implements View.OnClickListener {
    final ZJDoctorTalkActivity_ activity;

    ZJDoctorTalkPrevClickListener(ZJDoctorTalkActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPrevClick();
    }
}
