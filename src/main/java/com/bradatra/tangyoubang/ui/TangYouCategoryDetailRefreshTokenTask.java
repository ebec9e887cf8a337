/*
 * Runnable that passes a token-refresh event to the detail activity's superOnEvent, so the event
 * can be delivered from a queued task.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

final class TangYouCategoryDetailRefreshTokenTask implements Runnable {
  final TangYouCategoryDetailActivity_ activity;
  final RefreshAccessTokenEvent event;

  TangYouCategoryDetailRefreshTokenTask(TangYouCategoryDetailActivity_ activity, RefreshAccessTokenEvent event) {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run() {
    activity.superOnEvent(event);
  }
}
