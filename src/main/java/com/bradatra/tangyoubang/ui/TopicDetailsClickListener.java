/*
 * On click, shows the loading dialog and then fetches the topic's posts using the activity's
 * topicId, order and startId, a literal 0, and pageSize.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class TopicDetailsClickListener implements View.OnClickListener {
    final TopicDetailsActivity activity;

    TopicDetailsClickListener(TopicDetailsActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.show();
        activity.apiService.fetchPosts(activity.topicId, activity.order,
                activity.startId, 0, activity.pageSize);
    }
}
