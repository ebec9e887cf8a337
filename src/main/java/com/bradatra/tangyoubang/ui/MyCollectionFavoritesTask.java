package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.FavoritesEvent;

/**
 * Holds a FavoritesEvent and passes it to onEvent when run.
 */
class MyCollectionFavoritesTask implements Runnable {
    private final MyCollectionActivity_ activity;

    private final FavoritesEvent event;

    MyCollectionFavoritesTask(MyCollectionActivity_ activity, FavoritesEvent event) {
        this.activity = activity;
        this.event = event;
    }

    public void run() {
        activity.onEvent(event);
    }
}
