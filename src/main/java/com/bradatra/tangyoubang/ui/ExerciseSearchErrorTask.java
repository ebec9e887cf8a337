package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Holds this message until run, then hands it to ExerciseSearchActivity_.superOnEvent on that thread.
 */
class ExerciseSearchErrorTask
  implements Runnable
{
  final ExerciseSearchActivity_ activity;
  final ErrorMessage message;

  ExerciseSearchErrorTask(ExerciseSearchActivity_ activity, ErrorMessage message)
  {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run()
  {
    this.activity.superOnEvent(this.message);
  }
}
