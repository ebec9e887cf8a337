/*
 * Runnable that delivers a diagnose records event to the recheck list activity's static
 * handleDiagnoseRecords when run, so the handling can be queued and run later.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.DiagnoseRecordsEvent;

class RecheckListDiagnoseTask implements Runnable {
    final RecheckListActivity_ activity;
    final DiagnoseRecordsEvent event;

    RecheckListDiagnoseTask(RecheckListActivity_ activity, DiagnoseRecordsEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        RecheckListActivity_.handleDiagnoseRecords(activity, event);
    }
}
