package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RegisterEvent;

final class PerfectInfoRegisterRunnable
        implements Runnable {

    final PerfectInfoActivity_ activity;
    final RegisterEvent event;

    PerfectInfoRegisterRunnable(PerfectInfoActivity_ activity, RegisterEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        // Delivers a RegisterEvent to onEvent on whatever thread executes this runnable.
        activity.onEvent(event);
    }

}
