package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;

/**
 * Holds the fitness record until run, then hands it to ExerciseRecordActivity_.superOnEvent on that
 * thread.
 */
class ExerciseRecordRecordTask
  implements Runnable
{
  final ExerciseRecordActivity_ activity;
  final FitnessToolRecord record;

  ExerciseRecordRecordTask(ExerciseRecordActivity_ activity, FitnessToolRecord record)
  {
    this.activity = activity;
    this.record = record;
  }

  @Override
  public void run()
  {
    this.activity.superOnEvent(this.record);
  }
}
