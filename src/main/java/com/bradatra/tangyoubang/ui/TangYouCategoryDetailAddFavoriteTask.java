/*
 * Runnable that passes an AddFavoriteEvent to the detail activity's superOnEvent, using the
 * activity and event captured at construction.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.AddFavoriteEvent;

final class TangYouCategoryDetailAddFavoriteTask implements Runnable {
  final TangYouCategoryDetailActivity_ activity;
  final AddFavoriteEvent event;

  TangYouCategoryDetailAddFavoriteTask(TangYouCategoryDetailActivity_ activity, AddFavoriteEvent event) {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run() {
    activity.superOnEvent(event);
  }
}
