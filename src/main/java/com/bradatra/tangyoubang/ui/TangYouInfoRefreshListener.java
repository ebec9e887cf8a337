/*
 * Pull-down refresh handler for the info column list that flags a refresh and requests the first
 * page.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

final class TangYouInfoRefreshListener implements Pull2RefreshListView.OnRefreshListener {
  final TangYouInfoActivity activity;

  TangYouInfoRefreshListener(TangYouInfoActivity activity) {
    this.activity = activity;
  }

  // Pull-down refresh: reloads the list from the start.
  @Override
  public void onRefresh() {
    // Only refreshing is set here; loadingMore keeps whatever value it had.
    activity.refreshing = true;
    activity.apiService.fetchColumnsByCursor(0, activity.pageSize);
  }
}
