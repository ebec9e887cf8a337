/*
 * Defers a result status: the activity and status are captured at construction, and running the
 * task passes them to the static dispatchToSuper.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ResultStatus;

class TopicDetailsResultStatusTask implements Runnable {
    final TopicDetailsActivity_ activity;
    final ResultStatus status;

    TopicDetailsResultStatusTask(TopicDetailsActivity_ activity_, ResultStatus status_) {
        activity = activity_;
        status = status_;
    }

    @Override
    public void run() {
        TopicDetailsActivity_.dispatchToSuper(activity, status);
    }
}
