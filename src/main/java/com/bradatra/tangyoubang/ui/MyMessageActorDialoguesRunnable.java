/*
 * Stores the activity and the dialogue event as given. Neither is checked for null, and the
 * handler runs on whichever thread executes the runnable.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ActorDialoguesEvent;

/**
 * Carries an ActorDialoguesEvent to onEvent when run.
 */
final class MyMessageActorDialoguesRunnable
        implements Runnable {

    final MyMessageActivity_ activity;
    final ActorDialoguesEvent event;

    MyMessageActorDialoguesRunnable(MyMessageActivity_ activity, ActorDialoguesEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.onEvent(event);
    }

}
