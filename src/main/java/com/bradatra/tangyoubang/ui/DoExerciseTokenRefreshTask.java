package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Holds the token-refresh event until run, then hands it to DoExerciseActivity_.superOnEvent.
 */
class DoExerciseTokenRefreshTask
  implements Runnable
{
  final DoExerciseActivity_ activity;
  final RefreshAccessTokenEvent event;

  DoExerciseTokenRefreshTask(DoExerciseActivity_ activity, RefreshAccessTokenEvent event)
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
