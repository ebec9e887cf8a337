/*
 * Carries a token-refresh event to the activity: when run, it calls the static
 * callSuperOnRefreshAccessToken helper with the activity and event captured at construction.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

final class TYSpecialColumnRefreshTokenTask implements Runnable {
  final TYSpecialColumnActivity_ activity;
  final RefreshAccessTokenEvent event;

  TYSpecialColumnRefreshTokenTask(TYSpecialColumnActivity_ activity, RefreshAccessTokenEvent event) {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run() {
    TYSpecialColumnActivity_.callSuperOnRefreshAccessToken(activity, event);
  }
}
