/*
 * When run, wraps itself in a DoctorMainErrorTask and posts it to the activity's handler, so the
 * stored error reaches superOnEvent on that handler's thread.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class DoctorMainErrorPoster
  implements Runnable
{
  final DoctorMainActivity_ activity;
  final ErrorMessage message;

  DoctorMainErrorPoster(DoctorMainActivity_ activity, ErrorMessage message)
  {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run()
  {
    // Hand the error over to the activity's handler
    this.activity.handler.post(new DoctorMainErrorTask(this));
  }
}
