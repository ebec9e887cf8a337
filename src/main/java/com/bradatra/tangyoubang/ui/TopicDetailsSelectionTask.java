/*
 * When run, scrolls the activity's listView to scrollIndex, which is read at run time rather than
 * when the task was built.
 */
package com.bradatra.tangyoubang.ui;

class TopicDetailsSelectionTask implements Runnable {
    final TopicDetailsActivity activity;

    TopicDetailsSelectionTask(TopicDetailsActivity activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        activity.listView.setSelection(activity.scrollIndex);

    }
}
