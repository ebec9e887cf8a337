package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.DrugsComplicationsEvent;

/**
 * Carries a DrugsComplicationsEvent until run, then hands it to onEvent on
 * the activity.
 */
class MedicineManagementComplicationsTask implements Runnable {
    private final MedicineManagementActivity_ activity;

    private final DrugsComplicationsEvent event;

    MedicineManagementComplicationsTask(MedicineManagementActivity_ activity, DrugsComplicationsEvent event) {
        this.activity = activity;
        this.event = event;
    }

    public void run() {
        activity.onEvent(event);
    }
}
