package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Holds the token-refresh event until run, then hands it to DoctorMainActivity_.superOnEvent.
 */
class DoctorMainTokenRefreshTask
  implements Runnable
{
  final DoctorMainActivity_ activity;
  final RefreshAccessTokenEvent event;

  DoctorMainTokenRefreshTask(DoctorMainActivity_ activity, RefreshAccessTokenEvent event)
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
