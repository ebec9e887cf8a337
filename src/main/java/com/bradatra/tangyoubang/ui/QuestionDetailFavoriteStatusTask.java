package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.FavoriteStatus;

/**
 * Runnable that carries a FavoriteStatus to QuestionDetailActivity_.dispatchToSuper, so the
 * call can be run later.
 */
class QuestionDetailFavoriteStatusTask implements Runnable {
    final QuestionDetailActivity_ activity;
    final FavoriteStatus status;

    QuestionDetailFavoriteStatusTask(QuestionDetailActivity_ activity, FavoriteStatus status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        QuestionDetailActivity_.dispatchToSuper(activity, status);
    }
}
