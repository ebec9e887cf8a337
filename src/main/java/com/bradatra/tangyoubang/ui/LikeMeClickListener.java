/*
 * Restarts the news feed load on click: it shows the activity's loading dialog, then asks
 * apiService for feeds with a first argument of 0 and the activity's pageSize.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class LikeMeClickListener
  implements View.OnClickListener
{
  final LikeMeActivity activity;

  LikeMeClickListener(LikeMeActivity paramLikeMeActivity)
  {
    this.activity = paramLikeMeActivity;
  }

  public void onClick(View paramView)
  {
    this.activity.loadingDialog.show();
    this.activity.apiService.loadNewsFeeds(0, this.activity.pageSize);
  }
}
