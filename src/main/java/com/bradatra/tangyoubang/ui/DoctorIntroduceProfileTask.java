package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.DoctorProfile;

/**
 * Holds the loaded profile until run, then hands it to DoctorIntroduceActivity_.superOnEvent on
 * that thread.
 */
class DoctorIntroduceProfileTask
  implements Runnable
{
  final DoctorIntroduceActivity_ activity;
  final DoctorProfile profile;

  DoctorIntroduceProfileTask(DoctorIntroduceActivity_ activity, DoctorProfile profile)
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
