/*
 * Back button listener for the YK doctor talk screen; each click calls onBackClick, and the
 * clicked view is not inspected.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

/**
 * 返回按钮点击返回
 */
class YKDoctorTalkBackClickListener implements View.OnClickListener {
    final YKDoctorTalkActivity_ activity;

    YKDoctorTalkBackClickListener(YKDoctorTalkActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
