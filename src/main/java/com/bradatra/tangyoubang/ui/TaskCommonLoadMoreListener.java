/*
 * Refresh callback: sets the activity's refreshing flag, then fetches the food list for
 * foodCategory's category_id from startCursor with pageSize, whereas the load-more path uses
 * nextCursor.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

class TaskCommonLoadMoreListener implements Pull2RefreshListView.OnRefreshListener {
    final TaskCommonActivity activity;

    TaskCommonLoadMoreListener(TaskCommonActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onRefresh() {
        activity.refreshing = true;
        activity.apiService.fetchFoodListByType(activity.foodCategory.category_id, activity.startCursor, activity.pageSize);
    }
}
