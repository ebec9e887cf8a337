package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Holds the token-refresh event until run, then hands it to
 * ExerciseSearchActivity_.superOnEvent on that thread.
 */
class ExerciseSearchTokenRefreshTask
  implements Runnable
{
  final ExerciseSearchActivity_ activity;
  final RefreshAccessTokenEvent event;

  ExerciseSearchTokenRefreshTask(ExerciseSearchActivity_ activity, RefreshAccessTokenEvent event)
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
