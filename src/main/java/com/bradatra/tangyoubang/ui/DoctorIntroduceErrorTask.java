package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Holds this message until run, then hands it to DoctorIntroduceActivity_.superOnEvent on that
 * thread.
 */
class DoctorIntroduceErrorTask
  implements Runnable
{
  final DoctorIntroduceActivity_ activity;
  final ErrorMessage message;

  DoctorIntroduceErrorTask(DoctorIntroduceActivity_ activity, ErrorMessage message)
  {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run()
  {
    this.activity.superOnEvent(this.message);
  }
}
