/*
 * Send button listener: every click calls the activity's onSendClick, adds no checks of its own
 * and ignores the view argument.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

/**
 * 发送按钮点击处理
 */
class YKDoctorTalkSendClickListener implements View.OnClickListener {
    final YKDoctorTalkActivity_ activity;

    YKDoctorTalkSendClickListener(YKDoctorTalkActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSendClick();
    }
}
