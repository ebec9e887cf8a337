package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.DoctorProfile;

/**
 * Holds the loaded profile until run, then hands it to DoctorMainActivity_.superOnEvent on that
 * thread.
 */
class DoctorMainProfileTask
  implements Runnable
{
  final DoctorMainActivity_ activity;
  final DoctorProfile profile;

  DoctorMainProfileTask(DoctorMainActivity_ activity, DoctorProfile profile)
  {
    this.activity = activity;
    this.profile = profile;
  }

  @Override
  public void run()
  {
    this.activity.superOnEvent(this.profile);
  }
}
