/*
 * Retry button handler: shows the loading dialog, then refetches columns from cursor 0 without
 * touching the refreshing or loadingMore flags.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

final class TangYouInfoRetryClickListener implements View.OnClickListener {
  final TangYouInfoActivity activity;

  TangYouInfoRetryClickListener(TangYouInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.loadingDialog.show();
    activity.apiService.fetchColumnsByCursor(0, activity.pageSize);
  }
}
