package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Runnable that forwards a refresh-token event to SubTaskTimeActivity_.handleRefreshToken when
 * run.
 */
class SubTaskTimeRefreshTokenTask
  implements Runnable
{
  final SubTaskTimeActivity_ activity;
  final RefreshAccessTokenEvent event;

  SubTaskTimeRefreshTokenTask(SubTaskTimeActivity_ activity, RefreshAccessTokenEvent event)
  {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run()
  {
    this.activity.handleRefreshToken(this.event);
  }
}
