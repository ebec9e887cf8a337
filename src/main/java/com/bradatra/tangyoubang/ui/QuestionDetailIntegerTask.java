package com.bradatra.tangyoubang.ui;

/**
 * Runnable that carries an Integer to QuestionDetailActivity_.dispatchToSuper for a later run.
 */
class QuestionDetailIntegerTask implements Runnable {
    final QuestionDetailActivity_ activity;
    final Integer value;

    QuestionDetailIntegerTask(QuestionDetailActivity_ activity, Integer value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        QuestionDetailActivity_.dispatchToSuper(activity, value);
    }
}
