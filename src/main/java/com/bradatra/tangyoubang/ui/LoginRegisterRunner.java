/*
 * Holds a RegisterEvent and, when run, calls LoginActivity_.onEvent with that same event on
 * whatever thread executes it.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RegisterEvent;

class LoginRegisterRunner
  implements Runnable
{
  final LoginActivity_ activity;
  final RegisterEvent event;

  LoginRegisterRunner(LoginActivity_ paramLoginActivity_, RegisterEvent paramRegisterEvent)
  {
    this.activity = paramLoginActivity_;
    this.event = paramRegisterEvent;
  }

  public void run()
  {
    this.activity.onEvent(this.event);
  }
}
