/*
 * Holds a token-refresh event and, when run, hands it to the activity through the static
 * access$3300 method, so delivering the event can be queued as a Runnable.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

final class AccusedSugarResultRefreshTokenTask implements Runnable {
  final AccusedSugarResultActivity_ activity;
  final RefreshAccessTokenEvent event;

  AccusedSugarResultRefreshTokenTask(AccusedSugarResultActivity_ activity, RefreshAccessTokenEvent event) {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run() {
    AccusedSugarResultActivity_.access$3300(activity, event);
  }
}
