/*
 * Forwards each click to the activity's onClickEvent and passes the clicked view along unchanged;
 * it holds no other state.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class YKDoctorTalkEventClickListener implements View.OnClickListener {
    final YKDoctorTalkActivity_ activity;

    YKDoctorTalkEventClickListener(YKDoctorTalkActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClickEvent(view);
    }
}
