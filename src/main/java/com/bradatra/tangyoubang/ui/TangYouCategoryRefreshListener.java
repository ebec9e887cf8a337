/*
 * Pull-down refresh handler for the category article list that flags a refresh and reloads from
 * the activity's start cursor.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

final class TangYouCategoryRefreshListener implements Pull2RefreshListView.OnRefreshListener {
  final TangYouCategoryActivity activity;

  TangYouCategoryRefreshListener(TangYouCategoryActivity activity) {
    this.activity = activity;
  }

  // Pull-down refresh: reloads the list from the start cursor.
  @Override
  public void onRefresh() {
    activity.isRefreshing = true;
    // Restarts from activity.startCursor rather than a literal 0, with the same fixed "0" second
    // argument and patientId that load-more sends.
    activity.apiService.fetchArticleList(activity.columnId, "0", activity.patientId,
        activity.startCursor, activity.pageSize);
  }
}
