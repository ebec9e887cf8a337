/*
 * Defers a RefreshAccessTokenEvent for LimitBreakfastActivity_; run passes the activity and the
 * stored event to the static callSuperOnEvent, the same way the other LimitBreakfast runners
 * deliver theirs.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class LimitBreakfastTokenRunner
  implements Runnable
{
  final LimitBreakfastActivity_ activity;
  final RefreshAccessTokenEvent event;

  LimitBreakfastTokenRunner(LimitBreakfastActivity_ paramLimitBreakfastActivity_, RefreshAccessTokenEvent paramRefreshAccessTokenEvent)
  {
    this.activity = paramLimitBreakfastActivity_;
    this.event = paramRefreshAccessTokenEvent;
  }

  public void run()
  {
    LimitBreakfastActivity_.callSuperOnEvent(this.activity, this.event);
  }
}
