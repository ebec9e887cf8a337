/*
 * Carries an ErrorMessage from where the task is built to the thread that runs it; running it
 * makes one call on the activity.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class MedicineUseErrorTask implements Runnable {
    private final MedicineUseActivity_ activity;

    private final ErrorMessage message;

    MedicineUseErrorTask(MedicineUseActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        // Errors here go to the superclass handler through callSuperOnEvent.
        this.activity.callSuperOnEvent(this.message);
    }
}
