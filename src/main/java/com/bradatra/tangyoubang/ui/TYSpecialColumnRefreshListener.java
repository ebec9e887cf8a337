/*
 * Pull-down refresh handler for the special-column list that flags a refresh and requests the
 * first page.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

final class TYSpecialColumnRefreshListener implements Pull2RefreshListView.OnRefreshListener {
  final TYSpecialColumnActivity activity;

  TYSpecialColumnRefreshListener(TYSpecialColumnActivity activity) {
    this.activity = activity;
  }

  // Pull-down refresh: reloads the list from the start.
  @Override
  public void onRefresh() {
    // The reverse of load-more: isRefreshing is set and isLoadingMore cleared, so after this call
    // exactly one flag is true.
    activity.isRefreshing = true;
    activity.isLoadingMore = false;
    // Cursor 0 selects the first page and the page size is unchanged, e.g. "0" and "10".
    activity.apiService.fetchColumns(String.valueOf(0), String.valueOf(activity.pageSize));
  }
}
