/*
 * Runnable that captures a FeedBackActivity_ and an ErrorMessage at construction and, when run,
 * passes both unchanged to FeedBackActivity_.access$2400.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class FeedBackErrorRunnable implements Runnable {
    final FeedBackActivity_ activity;
    final ErrorMessage message;

    FeedBackErrorRunnable(FeedBackActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        FeedBackActivity_.access$2400(this.activity, this.message);
    }
}
