package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Defers a token-refresh event so the superclass onEvent runs on whichever thread executes this.
 */
final class MyQuestionRefreshTokenRunnable
        implements Runnable {

    final MyQuestionActivity_ activity;
    final RefreshAccessTokenEvent event;

    MyQuestionRefreshTokenRunnable(MyQuestionActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        MyQuestionActivity_.access$3300(activity, event);
    }

}
