/*
 * Timer task that calls refreshOnUiThread only when static sendFlag, refreshFlag and the
 * activity's broadcastRefresh are all false; otherwise the tick does nothing.
 */
package com.bradatra.tangyoubang.ui;

import java.util.TimerTask;

/**
 * 定时任务：三个标志都未置位时刷新对话显示
 */
class YKDoctorTalkIdleTask extends TimerTask {
    final YKDoctorTalkActivity activity;

    YKDoctorTalkIdleTask(YKDoctorTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!AbsMessageActivity.sendFlag && !AbsMessageActivity.refreshFlag && !activity.broadcastRefresh) {
            activity.refreshOnUiThread();
        }
    }
}
