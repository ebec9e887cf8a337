/*
 * Passes each clicked view to the activity's showSelectedView; the listener adds no logic and
 * keeps only the activity reference.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class ZJDoctorTalkSelectedViewClickListener implements View.OnClickListener {
    final ZJDoctorTalkActivity_ activity;

    ZJDoctorTalkSelectedViewClickListener(ZJDoctorTalkActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSelectedView(view);
    }
}
