/*
 * Pull-down refresh handler for the other-category article list that flags a refresh and requests
 * the first page.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListViewShowNoDataView;

final class TangYouCategoryOtherRefreshListener implements Pull2RefreshListViewShowNoDataView.OnRefreshListener {
  final TangYouCategoryOtherActivity activity;

  TangYouCategoryOtherRefreshListener(TangYouCategoryOtherActivity activity) {
    this.activity = activity;
  }

  // Pull-down refresh: reloads the list from the start.
  @Override
  public void onRefresh() {
    // Only this listener sets refreshing; load-more leaves it untouched.
    activity.refreshing = true;
    // Cursor 0 requests the first page, with the same column, category and page size as load-more.
    activity.apiService.fetchArticles(activity.columnId, activity.categoryId, 0, activity.pageSize);
  }
}
