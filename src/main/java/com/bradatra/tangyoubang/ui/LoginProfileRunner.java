/*
 * Defers a DiabetesProfile for LoginActivity_; run passes that same profile reference to the
 * activity's onEvent method that takes a DiabetesProfile.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;

class LoginProfileRunner
  implements Runnable
{
  final LoginActivity_ activity;
  final DiabetesProfile profile;

  LoginProfileRunner(LoginActivity_ paramLoginActivity_, DiabetesProfile paramDiabetesProfile)
  {
    this.activity = paramLoginActivity_;
    this.profile = paramDiabetesProfile;
  }

  public void run()
  {
    this.activity.onEvent(this.profile);
  }
}
