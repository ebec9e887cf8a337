package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.QuestionDetailEvent;

/**
 * Runnable that carries a QuestionDetailEvent to QuestionDetailActivity_.dispatchToSuper, so it
 * can run later.
 */
class QuestionDetailEventTask implements Runnable {
    final QuestionDetailActivity_ activity;
    final QuestionDetailEvent event;

    QuestionDetailEventTask(QuestionDetailActivity_ activity, QuestionDetailEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        QuestionDetailActivity_.dispatchToSuper(activity, event);
    }
}
