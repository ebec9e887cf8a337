package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.MissionsEvent;

/**
 * Delivers a MissionsEvent to the superclass onEvent on whatever thread executes this runnable.
 */
final class NativeLoginMissionsRunnable
        implements Runnable {

    final NativeLoginActivity_ activity;
    final MissionsEvent event;

    NativeLoginMissionsRunnable(NativeLoginActivity_ activity, MissionsEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        NativeLoginActivity_.access$2700(activity, event);
    }

}
