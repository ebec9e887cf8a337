/*
 * Runnable that passes a FavoriteStatus to the detail activity's superOnEvent, using the activity
 * and status captured at construction.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.FavoriteStatus;

final class TangYouCategoryDetailFavoriteTask implements Runnable {
  final TangYouCategoryDetailActivity_ activity;
  final FavoriteStatus status;

  TangYouCategoryDetailFavoriteTask(TangYouCategoryDetailActivity_ activity, FavoriteStatus status) {
    this.activity = activity;
    this.status = status;
  }

  @Override
  public void run() {
    activity.superOnEvent(status);
  }
}
