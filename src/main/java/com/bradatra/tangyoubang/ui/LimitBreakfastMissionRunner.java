/*
 * Holds a MissionEvent for LimitBreakfastActivity_ until run, then hands the activity and the
 * event to the static callSuperOnEvent rather than to an instance onEvent.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.MissionEvent;

class LimitBreakfastMissionRunner
  implements Runnable
{
  final LimitBreakfastActivity_ activity;
  final MissionEvent event;

  LimitBreakfastMissionRunner(LimitBreakfastActivity_ paramLimitBreakfastActivity_, MissionEvent paramMissionEvent)
  {
    this.activity = paramLimitBreakfastActivity_;
    this.event = paramMissionEvent;
  }

  public void run()
  {
    LimitBreakfastActivity_.callSuperOnEvent(this.activity, this.event);
  }
}
