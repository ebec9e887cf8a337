package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ExerciseItemEvent;

/**
 * Holds the item event until run, then hands it to ExerciseSearchActivity_.superOnEvent on that thread.
 */
class ExerciseSearchItemTask
  implements Runnable
{
  final ExerciseSearchActivity_ activity;
  final ExerciseItemEvent event;

  ExerciseSearchItemTask(ExerciseSearchActivity_ activity, ExerciseItemEvent event)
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
