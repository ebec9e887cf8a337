package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

final class TYSpecialColumnLoadMoreListener implements Pull2RefreshListView.a_2 {
  final TYSpecialColumnActivity activity;

  TYSpecialColumnLoadMoreListener(TYSpecialColumnActivity activity) {
    this.activity = activity;
  }

  // Load more: continues from the next cursor.
  @Override
  public void c_() {
    // This mirrors the refresh listener: load-more is set and refresh is cleared before the
    // request goes out.
    activity.isLoadingMore = true;
    activity.isRefreshing = false;
    activity.apiService.getColumnList(String.valueOf(activity.nextCursor),
        String.valueOf(activity.pageSize));
  }
}
