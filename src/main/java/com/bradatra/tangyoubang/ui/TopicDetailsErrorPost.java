/*
 * First hop of the topic screen's error relay: run posts a TopicDetailsErrorTask wrapping this
 * object to the activity's uiHandler_ instead of handling the error inline.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class TopicDetailsErrorPost implements Runnable {
    final ErrorMessage message;
    final TopicDetailsActivity_ activity;

    TopicDetailsErrorPost(TopicDetailsActivity_ activity_, ErrorMessage message_) {
        activity = activity_;
        message = message_;
    }

    @Override
    public void run() {
        activity.uiHandler_.post(new TopicDetailsErrorTask(this));
    }
}
