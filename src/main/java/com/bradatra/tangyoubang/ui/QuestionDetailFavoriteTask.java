package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.AddFavoriteEvent;

/**
 * Runnable that carries an AddFavoriteEvent to QuestionDetailActivity_.dispatchToSuper, so it can
 * run later.
 */
class QuestionDetailFavoriteTask implements Runnable {
    final QuestionDetailActivity_ activity;
    final AddFavoriteEvent event;

    QuestionDetailFavoriteTask(QuestionDetailActivity_ activity, AddFavoriteEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        QuestionDetailActivity_.dispatchToSuper(activity, event);
    }
}
