package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Holds the token-refresh event until run, then hands it to
 * ExerciseRecordActivity_.superOnEvent on that thread.
 */
class ExerciseRecordTokenRefreshTask
  implements Runnable
{
  final ExerciseRecordActivity_ activity;
  final RefreshAccessTokenEvent event;

  ExerciseRecordTokenRefreshTask(ExerciseRecordActivity_ activity, RefreshAccessTokenEvent event)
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
