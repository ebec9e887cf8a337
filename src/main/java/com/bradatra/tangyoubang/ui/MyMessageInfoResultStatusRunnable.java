package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ResultStatus;

/**
 * Passes a ResultStatus to the superclass onEvent when run; the status is captured at construction.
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
        MyMessageInfoActivity_.access$3500(activity, status);
    }

}
