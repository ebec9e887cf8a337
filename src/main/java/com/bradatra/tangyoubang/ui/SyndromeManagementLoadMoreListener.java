/*
 * Load-more handler that sets isLoadingMore and clears isRefreshing. It then requests complication
 * drugs from nextCursor with pageSize, both sent as decimal strings.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

class SyndromeManagementLoadMoreListener
  implements Pull2RefreshListView.OnLoadListener
{
  final SyndromeManagementActivity activity;

  SyndromeManagementLoadMoreListener(SyndromeManagementActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onLoadMore()
  {
    this.activity.isRefreshing = false;
    this.activity.isLoadingMore = true;
    this.activity.apiService.fetchComplicationDrugs(this.activity.patientId, String.valueOf(this.activity.nextCursor), String.valueOf(this.activity.pageSize));
  }
}
