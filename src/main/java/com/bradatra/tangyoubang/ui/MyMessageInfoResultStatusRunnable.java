package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ResultStatus;

/**
 * Passes a ResultStatus to onResultStatus when run; the status is captured at construction.
 */
final class MyMessageInfoResultStatusRunnable
        implements Runnable {

    final MyMessageInfoActivity_ activity;
    final ResultStatus status;

    MyMessageInfoResultStatusRunnable(MyMessageInfoActivity_ activity, ResultStatus status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        activity.onResultStatus(status);
    }

}
