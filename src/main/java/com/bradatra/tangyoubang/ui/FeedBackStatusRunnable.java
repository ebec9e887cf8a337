/*
 * Runnable that captures a FeedBackActivity_ with a ResultStatus and, when run, hands both to
 * FeedBackActivity_.access$3200.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ResultStatus;

class FeedBackStatusRunnable implements Runnable {
    final FeedBackActivity_ activity;
    final ResultStatus status;

    FeedBackStatusRunnable(FeedBackActivity_ activity, ResultStatus status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        FeedBackActivity_.access$3200(this.activity, this.status);
    }
}
