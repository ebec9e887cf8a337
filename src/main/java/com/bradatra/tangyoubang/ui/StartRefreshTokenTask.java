/*
 * Runnable that stores a RefreshAccessTokenEvent at construction and, when run, passes it to
 * handleRefreshToken on the held StartActivity_.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class StartRefreshTokenTask
  implements Runnable
{
  final StartActivity_ activity;
  final RefreshAccessTokenEvent event;

  StartRefreshTokenTask(StartActivity_ activity, RefreshAccessTokenEvent event)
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
