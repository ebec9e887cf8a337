/*
 * Load-more handler for the info column list that requests the page after nextCursor.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

final class TangYouInfoLoadMoreListener implements Pull2RefreshListView.OnLoadListener {
  final TangYouInfoActivity activity;

  TangYouInfoLoadMoreListener(TangYouInfoActivity activity) {
    this.activity = activity;
  }

  // Load more: continues from the next cursor.
  @Override
  public void onLoadMore() {
    // loadingMore is set before the fetch; unlike the special-column listener, the refreshing flag
    // is not cleared here.
    activity.loadingMore = true;
    activity.apiService.fetchColumnsByCursor(activity.nextCursor, activity.pageSize);
  }
}
