/*
 * Carries a post-and-reply event; when run, it passes the event with the activity to
 * dispatchToSuper, the same static method that the other TopicDetails tasks call.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.PostAndReplyEvent;

class TopicDetailsPostReplyTask implements Runnable {
    final PostAndReplyEvent event;
    final TopicDetailsActivity_ activity;

    TopicDetailsPostReplyTask(TopicDetailsActivity_ activity_, PostAndReplyEvent event_) {
        activity = activity_;
        event = event_;
    }

    @Override
    public void run() {
        TopicDetailsActivity_.dispatchToSuper(activity, event);
    }
}
