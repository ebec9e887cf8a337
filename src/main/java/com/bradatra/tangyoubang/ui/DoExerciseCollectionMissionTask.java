package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.CollectionMissionEvent;

/**
 * Holds the collection-mission event until run, then hands it to
 * DoExerciseActivity_.superOnEvent.
 */
class DoExerciseCollectionMissionTask
  implements Runnable
{
  final DoExerciseActivity_ activity;
  final CollectionMissionEvent event;

  DoExerciseCollectionMissionTask(DoExerciseActivity_ activity, CollectionMissionEvent event)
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
