package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.CollectionMissionEvent;

/**
 * Runnable that carries a CollectionMissionEvent to RecheckActivity_.dispatchToSuper, so the call
 * can run later.
 */
class RecheckMissionTask implements Runnable {
    final RecheckActivity_ activity;
    final CollectionMissionEvent event;

    RecheckMissionTask(RecheckActivity_ activity, CollectionMissionEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        RecheckActivity_.dispatchToSuper(activity, event);
    }
}
