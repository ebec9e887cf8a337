package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RegisterEvent;

/**
 * Delivers a RegisterEvent to onRegister on whatever thread executes this runnable.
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
        activity.onRegister(event);
    }

}
