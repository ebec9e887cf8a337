package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ActorDialogueInfosEvent;

/**
 * UI：画面展示
 */
class ZJDoctorTalkDialogueInfosRunnable implements Runnable {
    final ZJDoctorTalkActivity_ activity;
    final ActorDialogueInfosEvent event;

    ZJDoctorTalkDialogueInfosRunnable(ZJDoctorTalkActivity_ activity, ActorDialogueInfosEvent event) {
        this.activity = activity;
        this.event = event;
    }

    /**
     * The event captured at construction is delivered to the superclass handler only when this runs.
     */
    @Override
    public void run() {
        ZJDoctorTalkActivity_.callSuperOnDialogueInfos(activity, event);
    }
}
