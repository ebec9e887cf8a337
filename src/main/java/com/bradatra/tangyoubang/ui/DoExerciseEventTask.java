package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.MissionEvent;

/**
 * Holds the mission event until run, then hands it to DoExerciseActivity_.superOnEvent.
 */
class DoExerciseEventTask
  implements Runnable
{
  final DoExerciseActivity_ activity;
  final MissionEvent event;

  DoExerciseEventTask(DoExerciseActivity_ activity, MissionEvent event)
  {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run()
  {
    this.activity.superOnEvent(this.event);
  }
}
