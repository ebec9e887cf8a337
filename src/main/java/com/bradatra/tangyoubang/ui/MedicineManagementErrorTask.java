/*
 * Running this task does not deliver the error; it posts a MedicineManagementErrorPostTask to the
 * activity's handler, which later calls onEvent.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class MedicineManagementErrorTask implements Runnable {
    /**
     * Package-private, like message, so MedicineManagementErrorPostTask can read both.
     */
    final MedicineManagementActivity_ activity;

    final ErrorMessage message;

    MedicineManagementErrorTask(MedicineManagementActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        activity.handler.post(new MedicineManagementErrorPostTask(this));
    }
}
