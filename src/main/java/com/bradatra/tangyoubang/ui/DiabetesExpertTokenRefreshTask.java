package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Holds the token-refresh event until run, then passes it to
 * DiabetesExpertActivity_.superOnEvent on that thread.
 */
class DiabetesExpertTokenRefreshTask
  implements Runnable
{
  final DiabetesExpertActivity_ activity;
  final RefreshAccessTokenEvent event;

  DiabetesExpertTokenRefreshTask(DiabetesExpertActivity_ activity, RefreshAccessTokenEvent event)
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
