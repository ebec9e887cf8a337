/*
 * Middle error step: the post runnable queues it, and it posts the final runnable to the same
 * mainHandler instead of handling the error.
 */
package com.bradatra.tangyoubang.ui;

/**
 * 错误返回处理（再次投递到handler）
 */
class ZJDoctorTalkErrorRelayRunnable implements Runnable {
    final ZJDoctorTalkErrorPostRunnable parent;

    ZJDoctorTalkErrorRelayRunnable(ZJDoctorTalkErrorPostRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.mainHandler.post(new ZJDoctorTalkErrorFinalRunnable(this));
    }
}
