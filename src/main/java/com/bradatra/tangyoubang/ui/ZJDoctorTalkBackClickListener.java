/*
 * Back button listener for the ZJ doctor talk screen; each click calls onBackClick, and the
 * clicked view is not inspected.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

/**
 * 返回按钮点击返回
 */
class ZJDoctorTalkBackClickListener implements View.OnClickListener {
    final ZJDoctorTalkActivity_ activity;

    ZJDoctorTalkBackClickListener(ZJDoctorTalkActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
