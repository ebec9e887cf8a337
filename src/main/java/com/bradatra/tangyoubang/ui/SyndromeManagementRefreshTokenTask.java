/*
 * Runnable that stores a RefreshAccessTokenEvent at construction and, when run, hands it to
 * handleRefreshToken on the held SyndromeManagementActivity_.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class SyndromeManagementRefreshTokenTask
  implements Runnable
{
  final SyndromeManagementActivity_ activity;
  final RefreshAccessTokenEvent event;

  SyndromeManagementRefreshTokenTask(SyndromeManagementActivity_ activity, RefreshAccessTokenEvent event)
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
