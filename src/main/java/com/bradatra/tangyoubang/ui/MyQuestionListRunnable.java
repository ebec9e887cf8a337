package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.QuestionListEvent;

/**
 * Delivers a QuestionListEvent to the superclass onEvent on whatever thread executes this runnable.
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
        MyQuestionActivity_.access$3200(activity, event);
    }

}
