/*
 * Delivers an ErrorMessage to LoginActivity_ indirectly: run posts a LoginErrorPoster to the
 * activity's mainHandler, so onEvent runs later on that handler's thread rather than inside this
 * run.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class LoginErrorRunner
  implements Runnable
{
  final LoginActivity_ activity;
  final ErrorMessage message;

  LoginErrorRunner(LoginActivity_ paramLoginActivity_, ErrorMessage paramErrorMessage)
  {
    this.activity = paramLoginActivity_;
    this.message = paramErrorMessage;
  }

  public void run()
  {
    this.activity.mainHandler.post(new LoginErrorPoster(this));
  }
}
