package com.bradatra.tangyoubang.ui;

/**
 * Forwards the boxed value as is, so a null Integer reaches superOnEvent.
 */
class DoExerciseIntegerTask
  implements Runnable
{
  final DoExerciseActivity_ activity;
  final Integer value;

  DoExerciseIntegerTask(DoExerciseActivity_ activity, Integer value)
  {
    this.activity = activity;
    this.value = value;
  }

  @Override
  public void run()
  {
    this.activity.superOnEvent(this.value);
  }
}
