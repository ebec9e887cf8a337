/*
 * Holds a dialogue infos event so it can be delivered after construction; run passes it unchanged
 * to onDialogueLoaded on whatever thread executes it.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ActorDialogueInfosEvent;

/**
 * UI：画面展示
 */
class YKDoctorTalkDialogueInfosRunnable implements Runnable {
    final YKDoctorTalkActivity_ activity;
    final ActorDialogueInfosEvent event;

    YKDoctorTalkDialogueInfosRunnable(YKDoctorTalkActivity_ activity, ActorDialogueInfosEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.onDialogueLoaded(event);
    }
}
