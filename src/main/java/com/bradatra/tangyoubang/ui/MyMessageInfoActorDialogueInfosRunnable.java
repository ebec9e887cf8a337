package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ActorDialogueInfosEvent;

/**
 * Delivers a dialogue-info page to the superclass onEvent on whatever thread executes this runnable.
 */
final class MyMessageInfoActorDialogueInfosRunnable
        implements Runnable {

    final MyMessageInfoActivity_ activity;
    final ActorDialogueInfosEvent event;

    MyMessageInfoActorDialogueInfosRunnable(MyMessageInfoActivity_ activity, ActorDialogueInfosEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        MyMessageInfoActivity_.access$3200(activity, event);
    }

}
