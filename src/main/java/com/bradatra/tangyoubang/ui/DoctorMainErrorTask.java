/*
 * Posted by DoctorMainErrorPoster; when run, hands that poster's error message to its activity's
 * superOnEvent.
 */
package com.bradatra.tangyoubang.ui;

class DoctorMainErrorTask
  implements Runnable
{
  final DoctorMainErrorPoster source;

  DoctorMainErrorTask(DoctorMainErrorPoster source)
  {
    this.source = source;
  }

  @Override
  public void run()
  {
    this.source.activity.superOnEvent(this.source.message);
  }
}
