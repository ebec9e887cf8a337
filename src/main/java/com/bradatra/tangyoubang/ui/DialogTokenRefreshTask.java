package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Holds the token-refresh event until run, then hands it to DialogActivity_.superOnEvent.
 */
class DialogTokenRefreshTask
  implements Runnable
{
  final DialogActivity_ activity;
  final RefreshAccessTokenEvent event;

  DialogTokenRefreshTask(DialogActivity_ activity, RefreshAccessTokenEvent event)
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
