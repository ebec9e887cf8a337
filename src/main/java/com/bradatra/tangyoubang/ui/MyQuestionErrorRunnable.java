package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

final class MyQuestionErrorRunnable
        implements Runnable {

    final MyQuestionActivity_ activity;
    final ErrorMessage message;

    MyQuestionErrorRunnable(MyQuestionActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {

        // Re-posts through the activity's handler, so the error handler runs on that handler's thread rather
        // than here.
        activity.handler.post(new MyQuestionErrorPostRunnable(this));
    }

}
