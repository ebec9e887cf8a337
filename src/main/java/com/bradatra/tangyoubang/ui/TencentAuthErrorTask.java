/*
 * Keeps an error message for TencentAuthActivity_; running it passes the activity and message
 * directly to the static callSuperOnEvent, with no handler hop.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class TencentAuthErrorTask implements Runnable {
    final ErrorMessage message;
    final TencentAuthActivity_ activity;

    TencentAuthErrorTask(TencentAuthActivity_ activity_, ErrorMessage message_) {
        activity = activity_;
        message = message_;
    }

    @Override
    public void run() {
        TencentAuthActivity_.callSuperOnEvent(activity, message);
    }
}
