package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.AccusedSugarResultEvent;

/**
 * UI:显示数据
 */
class AccusedSugarResultRunnable implements Runnable {
    final AccusedSugarResultActivity_ activity;
    final AccusedSugarResultEvent event;

    AccusedSugarResultRunnable(AccusedSugarResultActivity_ activity, AccusedSugarResultEvent event) {
        this.activity = activity;
        this.event = event;
    }

    /**
     * Holds the result event so the superclass handler can run later on whichever thread executes this.
     */
    @Override
    public void run() {
        AccusedSugarResultActivity_.access$3200(activity, event);
    }
}
