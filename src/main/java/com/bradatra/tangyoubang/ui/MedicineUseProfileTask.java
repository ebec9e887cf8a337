/*
 * Lets a DiabetesProfile result be handed off as a Runnable, so the activity call happens on
 * whichever thread executes run, not where the task is built.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;

/**
 * Holds a DiabetesProfile and hands it to callSuperOnEvent when run.
 */
class MedicineUseProfileTask implements Runnable {
    private final MedicineUseActivity_ activity;

    private final DiabetesProfile profile;

    MedicineUseProfileTask(MedicineUseActivity_ activity, DiabetesProfile profile) {
        this.activity = activity;
        this.profile = profile;
    }

    public void run() {
        activity.callSuperOnEvent(profile);
    }
}
