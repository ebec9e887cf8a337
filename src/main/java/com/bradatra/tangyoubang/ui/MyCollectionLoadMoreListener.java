package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

class MyCollectionLoadMoreListener implements Pull2RefreshListView.a_2
{
    private final MyCollectionActivity activity;

    MyCollectionLoadMoreListener(MyCollectionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void c_()
    {
        // Unlike a refresh, the cursor is not reset, and requests continue from nextCursor.
        activity.refreshing = false;
        activity.loadingMore = true;
        // Same tab mapping as the refresh listener. A tab outside 0 to 3 sends nothing but still
        // sets the flags.
        if (activity.currentTab == 0)
            activity.apiClient.getFavorites("article", String.valueOf(activity.nextCursor), String.valueOf(activity.pageSize), false);
        else if (activity.currentTab == 1)
            activity.apiClient.getFavorites("doctor", String.valueOf(activity.nextCursor), String.valueOf(activity.pageSize), false);
        else if (activity.currentTab == 2)
            activity.apiClient.getFavoriteQuestions("question", String.valueOf(activity.nextCursor), String.valueOf(activity.pageSize));
        else if (activity.currentTab == 3)
            activity.apiClient.getFavorites("topic", String.valueOf(activity.nextCursor), String.valueOf(activity.pageSize), false);
    }
}
