/*
 * Runnable that stores a RefreshAccessTokenEvent from construction and, when run, hands it to
 * handleRefreshToken on the held StatisticsActivity_.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class StatisticsRefreshTokenTask
  implements Runnable
{
  final StatisticsActivity_ activity;
  final RefreshAccessTokenEvent event;

  StatisticsRefreshTokenTask(StatisticsActivity_ activity, RefreshAccessTokenEvent event)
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
