/*
 * Runnable that keeps a RefreshAccessTokenEvent and, when run, passes it to handleRefreshToken on
 * the held SystemSettingActivity_.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class SystemSettingRefreshTokenTask
  implements Runnable
{
  final SystemSettingActivity_ activity;
  final RefreshAccessTokenEvent event;

  SystemSettingRefreshTokenTask(SystemSettingActivity_ activity, RefreshAccessTokenEvent event)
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
