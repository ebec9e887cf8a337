/*
 * Carries a token-refresh event to the activity: when run, it calls the static
 * callSuperOnRefreshAccessToken helper with the captured activity and event.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

final class TYInfoRefreshTokenTask implements Runnable {
  final TYInfoActivity_ activity;
  final RefreshAccessTokenEvent event;

  TYInfoRefreshTokenTask(TYInfoActivity_ activity, RefreshAccessTokenEvent event) {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run() {
    TYInfoActivity_.callSuperOnRefreshAccessToken(activity, event);
  }
}
