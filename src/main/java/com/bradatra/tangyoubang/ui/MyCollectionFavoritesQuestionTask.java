package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.FavoritesQuestionEvent;

/**
 * Holds a FavoritesQuestionEvent and hands it to onEvent on the activity when
 * run.
 */
class MyCollectionFavoritesQuestionTask implements Runnable {
    private final MyCollectionActivity_ activity;

    private final FavoritesQuestionEvent event;

    MyCollectionFavoritesQuestionTask(MyCollectionActivity_ activity, FavoritesQuestionEvent event) {
        this.activity = activity;
        this.event = event;
    }

    public void run() {
        activity.onEvent(event);
    }
}
