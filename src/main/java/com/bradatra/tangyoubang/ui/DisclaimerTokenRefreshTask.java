package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Holds the token-refresh event until run, then hands it to DisclaimerActivity_.superOnEvent.
 */
class DisclaimerTokenRefreshTask
  implements Runnable
{
  final DisclaimerActivity_ activity;
  final RefreshAccessTokenEvent event;

  DisclaimerTokenRefreshTask(DisclaimerActivity_ activity, RefreshAccessTokenEvent event)
  {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run()
  {
    this.activity.superOnEvent(this.event);
  }
}
