package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;

/**
 * Runnable that carries a FitnessToolRecord to RecheckActivity_.dispatchToSuper, so the call
 * can run later.
 */
class RecheckFitnessTask implements Runnable {
    final RecheckActivity_ activity;
    final FitnessToolRecord record;

    RecheckFitnessTask(RecheckActivity_ activity, FitnessToolRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void run() {
        RecheckActivity_.dispatchToSuper(activity, record);
    }
}
