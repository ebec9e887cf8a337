/*
 * Stores the activity and the news-feed event as given. Neither is checked for null, and the
 * handler runs on whichever thread executes the runnable.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.NewsFeedsEvent;

/**
 * Delivers a NewsFeedsEvent to onEvent when run.
 */
final class PersonalDynamicNewsFeedsRunnable
        implements Runnable {

    final PersonalDynamicActivity_ activity;
    final NewsFeedsEvent event;

    PersonalDynamicNewsFeedsRunnable(PersonalDynamicActivity_ activity, NewsFeedsEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.onEvent(event);
    }

}
