/*
 * On load-more, sets loadingMore and clears refreshing, then fetches the next page from nextCursor
 * for the collection type chosen by currentTab.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

class MyCollectionLoadMoreListener implements Pull2RefreshListView.OnLoadListener
{
    private final MyCollectionActivity activity;

    MyCollectionLoadMoreListener(MyCollectionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        activity.refreshing = false;
        activity.loadingMore = true;
        // Tabs map as 0 article, 1 doctor, 2 question, 3 topic; tab 2 uses fetchFavoriteQuestions,
        // and any other tab sends no request though the flags are already set.
        if (activity.currentTab == 0)
            activity.apiService.fetchFavorites("article", String.valueOf(activity.nextCursor), String.valueOf(activity.pageSize), false);
        else if (activity.currentTab == 1)
            activity.apiService.fetchFavorites("doctor", String.valueOf(activity.nextCursor), String.valueOf(activity.pageSize), false);
        else if (activity.currentTab == 2)
            activity.apiService.fetchFavoriteQuestions("question", String.valueOf(activity.nextCursor), String.valueOf(activity.pageSize));
        else if (activity.currentTab == 3)
            activity.apiService.fetchFavorites("topic", String.valueOf(activity.nextCursor), String.valueOf(activity.pageSize), false);
    }
}
