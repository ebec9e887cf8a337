package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.QuestionListEvent;

/**
 * Delivers a QuestionListEvent to onQuestionList on whatever thread executes this runnable.
 */
final class MyQuestionListRunnable
        implements Runnable {

    final MyQuestionActivity_ activity;
    final QuestionListEvent event;

    MyQuestionListRunnable(MyQuestionActivity_ activity, QuestionListEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.onQuestionList(event);
    }

}
