package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Holds the token-refresh event until run, then hands it to
 * DoctorIntroduceActivity_.superOnEvent on that thread.
 */
class DoctorIntroduceTokenRefreshTask
  implements Runnable
{
  final DoctorIntroduceActivity_ activity;
  final RefreshAccessTokenEvent event;

  DoctorIntroduceTokenRefreshTask(DoctorIntroduceActivity_ activity, RefreshAccessTokenEvent event)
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
