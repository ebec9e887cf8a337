/*
 * Second hop of LoginErrorRunner: run reads the parent's activity and message and calls the
 * activity's onEvent with that message.
 */
package com.bradatra.tangyoubang.ui;

class LoginErrorPoster
  implements Runnable
{
  final LoginErrorRunner parent;

  LoginErrorPoster(LoginErrorRunner paramLoginErrorRunner)
  {
    this.parent = paramLoginErrorRunner;
  }

  public void run()
  {
    this.parent.activity.onEvent(this.parent.message);
  }
}
