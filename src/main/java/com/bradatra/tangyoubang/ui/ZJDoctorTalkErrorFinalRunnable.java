/*
 * Last of three error delivery steps; it reaches through the relay and post runnables to pass
 * their stored activity and message to callSuperOnErrorMessage.
 */
package com.bradatra.tangyoubang.ui;

/**
 * 错误返回处理（实际界面处理）
 */
class ZJDoctorTalkErrorFinalRunnable implements Runnable {
    final ZJDoctorTalkErrorRelayRunnable parent;

    ZJDoctorTalkErrorFinalRunnable(ZJDoctorTalkErrorRelayRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ZJDoctorTalkActivity_.callSuperOnErrorMessage(parent.parent.activity, parent.parent.message);
    }
}
