/*
 * On pull-to-refresh, resets cursor to 0, sets refreshing and clears loadingMore, then reloads the
 * first page for the current tab.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

class MyCollectionRefreshListener implements Pull2RefreshListView.OnRefreshListener
{
    private final MyCollectionActivity activity;

    MyCollectionRefreshListener(MyCollectionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.cursor = 0;
        activity.refreshing = true;
        activity.loadingMore = false;
        // Same tab-to-type mapping as load-more but from cursor 0, e.g. tab 3 with pageSize 10
        // calls fetchFavorites("topic", "0", "10", false); other tabs fetch nothing.
        if (activity.currentTab == 0)
            activity.apiService.fetchFavorites("article", String.valueOf(activity.cursor), String.valueOf(activity.pageSize), false);
        else if (activity.currentTab == 1)
            activity.apiService.fetchFavorites("doctor", String.valueOf(activity.cursor), String.valueOf(activity.pageSize), false);
        else if (activity.currentTab == 2)
            activity.apiService.fetchFavoriteQuestions("question", String.valueOf(activity.cursor), String.valueOf(activity.pageSize));
        else if (activity.currentTab == 3)
            activity.apiService.fetchFavorites("topic", String.valueOf(activity.cursor), String.valueOf(activity.pageSize), false);
    }
}
