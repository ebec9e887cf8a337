/*
 * Queues a RefreshAccessTokenEvent for MainActivity_; run passes the activity and the same event
 * reference to the static callSuperOnEvent on whatever thread executes it.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class MainTokenRunner
  implements Runnable
{
  final MainActivity_ activity;
  final RefreshAccessTokenEvent event;

  MainTokenRunner(MainActivity_ paramMainActivity_, RefreshAccessTokenEvent paramRefreshAccessTokenEvent)
  {
    this.activity = paramMainActivity_;
    this.event = paramRefreshAccessTokenEvent;
  }

  public void run()
  {
    MainActivity_.callSuperOnEvent(this.activity, this.event);
  }
}
