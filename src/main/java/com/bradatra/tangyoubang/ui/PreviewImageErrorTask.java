package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Runnable that carries an ErrorMessage to PreviewImageActivity_.callSuperOnEvent, so the call can be
 * run later.
 */
class PreviewImageErrorTask implements Runnable {
    final PreviewImageActivity_ activity;
    final ErrorMessage message;

    PreviewImageErrorTask(PreviewImageActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        PreviewImageActivity_.callSuperOnEvent(activity, message);
    }
}
