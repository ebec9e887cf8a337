/*
 * Wraps an ErrorMessage so it can be queued; when run, the activity and the stored message go to
 * the static LimitBreakfastActivity_.callSuperOnEvent.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class LimitBreakfastErrorRunner
  implements Runnable
{
  final LimitBreakfastActivity_ activity;
  final ErrorMessage message;

  LimitBreakfastErrorRunner(LimitBreakfastActivity_ paramLimitBreakfastActivity_, ErrorMessage paramErrorMessage)
  {
    this.activity = paramLimitBreakfastActivity_;
    this.message = paramErrorMessage;
  }

  public void run()
  {
    LimitBreakfastActivity_.callSuperOnEvent(this.activity, this.message);
  }
}
