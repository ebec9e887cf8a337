package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Runnable that carries a RefreshAccessTokenEvent to QuestionDetailActivity_.dispatchToSuper,
 * so the call can be queued and run later.
 */
class QuestionDetailRefreshTokenTask implements Runnable {
    final QuestionDetailActivity_ activity;
    final RefreshAccessTokenEvent event;

    QuestionDetailRefreshTokenTask(QuestionDetailActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        QuestionDetailActivity_.dispatchToSuper(activity, event);
    }
}
