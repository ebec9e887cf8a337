package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Does not handle the error itself but posts it onto mainHandler's queue, so dispatchToSuper runs in a
 * later turn of that handler.
 */
class QuestionDetailErrorTask implements Runnable {
    final QuestionDetailActivity_ activity;
    final ErrorMessage message;

    QuestionDetailErrorTask(QuestionDetailActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.mainHandler.post(new QuestionDetailErrorPostTask(this));
    }
}
