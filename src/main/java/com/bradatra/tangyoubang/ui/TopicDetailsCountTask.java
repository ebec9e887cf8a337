/*
 * Holds a boxed Integer count; running the task passes it with the activity to the static
 * dispatchToSuper.
 */
package com.bradatra.tangyoubang.ui;

class TopicDetailsCountTask implements Runnable {
    final Integer count;
    final TopicDetailsActivity_ activity;

    TopicDetailsCountTask(TopicDetailsActivity_ activity_, Integer count_) {
        activity = activity_;
        count = count_;
    }

    @Override
    public void run() {
        TopicDetailsActivity_.dispatchToSuper(activity, count);
    }
}
