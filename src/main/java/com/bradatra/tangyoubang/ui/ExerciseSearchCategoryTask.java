package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ExerciseCategoryEvent;

/**
 * Holds the category event until run, then hands it to ExerciseSearchActivity_.superOnEvent on that
 * thread.
 */
class ExerciseSearchCategoryTask
  implements Runnable
{
  final ExerciseSearchActivity_ activity;
  final ExerciseCategoryEvent event;

  ExerciseSearchCategoryTask(ExerciseSearchActivity_ activity, ExerciseCategoryEvent event)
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
