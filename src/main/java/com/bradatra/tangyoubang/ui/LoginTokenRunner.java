/*
 * Defers a RefreshAccessTokenEvent for LoginActivity_; run calls the activity's onEvent directly,
 * without the mainHandler hop that LoginErrorRunner uses.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class LoginTokenRunner
  implements Runnable
{
  final LoginActivity_ activity;
  final RefreshAccessTokenEvent event;

  LoginTokenRunner(LoginActivity_ paramLoginActivity_, RefreshAccessTokenEvent paramRefreshAccessTokenEvent)
  {
    this.activity = paramLoginActivity_;
    this.event = paramRefreshAccessTokenEvent;
  }

  public void run()
  {
    this.activity.onEvent(this.event);
  }
}
