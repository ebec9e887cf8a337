package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Runnable that carries an ErrorMessage to RecheckActivity_.dispatchToSuper for a later run.
 */
class RecheckErrorTask implements Runnable {
    final RecheckActivity_ activity;
    final ErrorMessage message;

    RecheckErrorTask(RecheckActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        RecheckActivity_.dispatchToSuper(activity, message);
    }
}
