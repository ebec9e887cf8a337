/*
 * Load-more callback: sets the activity's loadingMore flag, then fetches the food list for
 * foodCategory's category_id from nextCursor with pageSize, whereas the refresh path uses
 * startCursor.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

class TaskCommonRefreshListener implements Pull2RefreshListView.OnLoadListener {
    final TaskCommonActivity activity;

    TaskCommonRefreshListener(TaskCommonActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onLoadMore() {
        activity.loadingMore = true;
        activity.apiService.fetchFoodListByType(activity.foodCategory.category_id, activity.nextCursor, activity.pageSize);

    }
}
