/*
 * Second step of error delivery: reads the activity and message from its
 * MedicineManagementErrorTask and calls onEvent with them.
 */
package com.bradatra.tangyoubang.ui;

class MedicineManagementErrorPostTask implements Runnable {
    private final MedicineManagementErrorTask task;

    MedicineManagementErrorPostTask(MedicineManagementErrorTask task) {
        this.task = task;
    }

    public void run() {
        task.activity.onEvent(task.message);
    }
}
