/*
 * Load-more handler for the category article list that requests the page after nextCursor.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

final class TangYouCategoryLoadMoreListener implements Pull2RefreshListView.OnLoadListener {
  final TangYouCategoryActivity activity;

  TangYouCategoryLoadMoreListener(TangYouCategoryActivity activity) {
    this.activity = activity;
  }

  // Load more: continues from the next cursor.
  @Override
  public void onLoadMore() {
    // The second argument is always "0" and patientId is passed through; nextCursor is sent as a
    // string and pageSize as it is, and no flag is set here, unlike in the refresh listener.
    activity.apiService.fetchArticleList(activity.columnId, "0", activity.patientId,
        String.valueOf(activity.nextCursor), activity.pageSize);
  }
}
