/*
 * Second step of error delivery, queued by the post runnable; run calls handleError with the
 * parent's activity and message.
 */
package com.bradatra.tangyoubang.ui;

/**
 * 错误返回处理（实际界面处理）
 */
class YKDoctorTalkErrorRelayRunnable implements Runnable {
    final YKDoctorTalkErrorPostRunnable parent;

    YKDoctorTalkErrorRelayRunnable(YKDoctorTalkErrorPostRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.handleError(parent.message);
    }
}
