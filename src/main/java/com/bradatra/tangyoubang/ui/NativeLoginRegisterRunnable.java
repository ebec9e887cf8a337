package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RegisterEvent;

/**
 * Delivers a RegisterEvent to the superclass onEvent on whatever thread executes this runnable.
 */
final class NativeLoginRegisterRunnable
        implements Runnable {

    final NativeLoginActivity_ activity;
    final RegisterEvent event;

    NativeLoginRegisterRunnable(NativeLoginActivity_ activity, RegisterEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        NativeLoginActivity_.access$3300(activity, event);
    }

}
