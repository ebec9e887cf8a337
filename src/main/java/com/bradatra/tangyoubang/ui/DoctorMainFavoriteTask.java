package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.AddFavoriteEvent;

/**
 * Holds the favorite event until run, then hands it to DoctorMainActivity_.superOnEvent.
 */
class DoctorMainFavoriteTask
  implements Runnable
{
  final DoctorMainActivity_ activity;
  final AddFavoriteEvent event;

  DoctorMainFavoriteTask(DoctorMainActivity_ activity, AddFavoriteEvent event)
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
