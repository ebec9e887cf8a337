/*
 * Holds a refresh-token event for TopicDetailsActivity_; running the task forwards both stored
 * references to the static dispatchToSuper, as the other result tasks here do.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class TopicDetailsRefreshTokenTask implements Runnable {
    final RefreshAccessTokenEvent event;
    final TopicDetailsActivity_ activity;

    TopicDetailsRefreshTokenTask(TopicDetailsActivity_ activity_, RefreshAccessTokenEvent event_) {
        activity = activity_;
        event = event_;
    }

    @Override
    public void run() {
        TopicDetailsActivity_.dispatchToSuper(activity, event);
    }
}
