/*
 * Load-more handler for the other-category article list that requests the page after nextCursor
 * for the current column and category.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListViewShowNoDataView;

final class TangYouCategoryOtherLoadMoreListener implements Pull2RefreshListViewShowNoDataView.OnLoadListener {
  final TangYouCategoryOtherActivity activity;

  TangYouCategoryOtherLoadMoreListener(TangYouCategoryOtherActivity activity) {
    this.activity = activity;
  }

  // Load more: continues from the next cursor.
  @Override
  public void onLoad() {
    // Cursor and page size are passed as they are, not as strings, and no flag is set here, unlike
    // onRefresh.
    activity.apiService.fetchArticles(activity.columnId, activity.categoryId, activity.nextCursor, activity.pageSize);
  }
}
