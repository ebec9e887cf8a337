/*
 * Forwards each click to the activity's onClickEvent and passes the clicked view along unchanged;
 * it keeps no other state.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class ZJDoctorTalkEventClickListener implements View.OnClickListener {
    final ZJDoctorTalkActivity_ activity;

    ZJDoctorTalkEventClickListener(ZJDoctorTalkActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClickEvent(view);
    }
}
