package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Does not handle the error itself but runs a QuestionDetailErrorPostTask in place, which reads
 * activity and message back from this task.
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
        new QuestionDetailErrorPostTask(this).run();
    }
}
