package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Holds this message until run, then hands it to ExerciseRecordActivity_.superOnEvent on that thread.
 */
class ExerciseRecordErrorTask
  implements Runnable
{
  final ExerciseRecordActivity_ activity;
  final ErrorMessage message;

  ExerciseRecordErrorTask(ExerciseRecordActivity_ activity, ErrorMessage message)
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
