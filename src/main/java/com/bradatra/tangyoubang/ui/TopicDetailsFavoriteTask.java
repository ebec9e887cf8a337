/*
 * Defers an add-favorite event: running the task hands the activity and event captured at
 * construction to the static dispatchToSuper.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.AddFavoriteEvent;

class TopicDetailsFavoriteTask implements Runnable {
    final TopicDetailsActivity_ activity;
    final AddFavoriteEvent event;

    TopicDetailsFavoriteTask(TopicDetailsActivity_ activity_, AddFavoriteEvent event_) {
        activity = activity_;
        event = event_;
    }

    @Override
    public void run() {
        TopicDetailsActivity_.dispatchToSuper(activity, event);

    }
}
