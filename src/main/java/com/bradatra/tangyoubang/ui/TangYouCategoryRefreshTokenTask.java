/*
 * Runnable that passes a token-refresh event to the category activity's superOnEvent, using the
 * activity and event captured at construction.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

final class TangYouCategoryRefreshTokenTask implements Runnable {
  final TangYouCategoryActivity_ activity;
  final RefreshAccessTokenEvent event;

  TangYouCategoryRefreshTokenTask(TangYouCategoryActivity_ activity, RefreshAccessTokenEvent event) {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run() {
    activity.superOnEvent(event);
  }
}
