package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Holds this message until run, then hands it to DoExerciseActivity_.superOnEvent.
 */
class DoExerciseErrorTask
  implements Runnable
{
  final DoExerciseActivity_ activity;
  final ErrorMessage message;

  DoExerciseErrorTask(DoExerciseActivity_ activity, ErrorMessage message)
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
