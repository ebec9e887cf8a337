package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Holds a RefreshAccessTokenEvent and passes it to the activity's callSuperOnEvent when
 * run.
 */
class MedicineUseTokenRefreshTask implements Runnable {
    private final MedicineUseActivity_ activity;

    private final RefreshAccessTokenEvent event;

    MedicineUseTokenRefreshTask(MedicineUseActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    public void run() {
        this.activity.callSuperOnEvent(this.event);
    }
}
