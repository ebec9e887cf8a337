package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ImageEvent;

/**
 * Runnable that carries an ImageEvent to RecheckActivity_.dispatchToSuper for a later run.
 */
class RecheckImageTask implements Runnable {
    final RecheckActivity_ activity;
    final ImageEvent event;

    RecheckImageTask(RecheckActivity_ activity, ImageEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        RecheckActivity_.dispatchToSuper(activity, event);
    }
}
