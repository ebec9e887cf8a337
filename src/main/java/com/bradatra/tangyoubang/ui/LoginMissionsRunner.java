/*
 * Holds a MissionsEvent and, when run, calls LoginActivity_.onEvent with it directly, with no
 * handler post in between.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.MissionsEvent;

class LoginMissionsRunner
  implements Runnable
{
  final LoginActivity_ activity;
  final MissionsEvent event;

  LoginMissionsRunner(LoginActivity_ paramLoginActivity_, MissionsEvent paramMissionsEvent)
  {
    this.activity = paramLoginActivity_;
    this.event = paramMissionsEvent;
  }

  public void run()
  {
    this.activity.onEvent(this.event);
  }
}
