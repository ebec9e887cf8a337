/*
 * Retry button handler: shows the loading dialog, then refetches the first page of columns from
 * cursor 0, leaving isRefreshing and isLoadingMore untouched.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

final class TYSpecialColumnRetryClickListener implements View.OnClickListener {
  final TYSpecialColumnActivity activity;

  TYSpecialColumnRetryClickListener(TYSpecialColumnActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.loadingDialog.show();
    activity.apiService.fetchColumns(String.valueOf(0), String.valueOf(activity.pageSize));
  }
}
