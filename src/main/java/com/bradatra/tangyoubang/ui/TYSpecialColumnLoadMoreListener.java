/*
 * Pull-to-load-more handler for the special-column list that marks the activity as loading more
 * and requests the next page of columns.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

final class TYSpecialColumnLoadMoreListener implements Pull2RefreshListView.OnLoadListener {
  final TYSpecialColumnActivity activity;

  TYSpecialColumnLoadMoreListener(TYSpecialColumnActivity activity) {
    this.activity = activity;
  }

  // Load more: continues from the next cursor.
  @Override
  public void onLoadMore() {
    // isLoadingMore is set and isRefreshing cleared before the fetch, so after this call exactly
    // one of the two flags is true.
    activity.isLoadingMore = true;
    activity.isRefreshing = false;
    // Cursor and page size go to the API as decimal strings; for example, nextCursor 20 and
    // pageSize 10 become "20" and "10".
    activity.apiService.fetchColumns(String.valueOf(activity.nextCursor),
        String.valueOf(activity.pageSize));
  }
}
