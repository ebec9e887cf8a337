/*
 * Defers an ErrorMessage for MainActivity_; run hands the activity and the stored message to the
 * static callSuperOnEvent on whatever thread executes it.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class MainErrorRunner
  implements Runnable
{
  final MainActivity_ activity;
  final ErrorMessage message;

  MainErrorRunner(MainActivity_ paramMainActivity_, ErrorMessage paramErrorMessage)
  {
    this.activity = paramMainActivity_;
    this.message = paramErrorMessage;
  }

  public void run()
  {
    MainActivity_.callSuperOnEvent(this.activity, this.message);
  }
}
