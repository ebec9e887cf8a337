/*
 * Defers a CollectionMissionEvent for LimitBreakfastActivity_; run does not call an instance
 * onEvent but the static callSuperOnEvent, passing the activity and the stored event as arguments.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.CollectionMissionEvent;

class LimitBreakfastCollectionRunner
  implements Runnable
{
  final LimitBreakfastActivity_ activity;
  final CollectionMissionEvent event;

  LimitBreakfastCollectionRunner(LimitBreakfastActivity_ paramLimitBreakfastActivity_, CollectionMissionEvent paramCollectionMissionEvent)
  {
    this.activity = paramLimitBreakfastActivity_;
    this.event = paramCollectionMissionEvent;
  }

  public void run()
  {
    LimitBreakfastActivity_.callSuperOnEvent(this.activity, this.event);
  }
}
