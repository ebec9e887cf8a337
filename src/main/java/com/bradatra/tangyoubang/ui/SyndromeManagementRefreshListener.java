/*
 * Pull-to-refresh handler that sets isRefreshing and clears isLoadingMore. It then requests
 * complication drugs with pageSize, starting from cursor rather than the nextCursor used by
 * load-more.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

class SyndromeManagementRefreshListener
  implements Pull2RefreshListView.OnRefreshListener
{
  final SyndromeManagementActivity activity;

  SyndromeManagementRefreshListener(SyndromeManagementActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRefresh()
  {
    // The reset must come before the request, so the request always starts from 0.
    this.activity.cursor = 0;
    this.activity.isRefreshing = true;
    this.activity.isLoadingMore = false;
    this.activity.apiService.fetchComplicationDrugs(this.activity.patientId, String.valueOf(this.activity.cursor), String.valueOf(this.activity.pageSize));
  }
}
