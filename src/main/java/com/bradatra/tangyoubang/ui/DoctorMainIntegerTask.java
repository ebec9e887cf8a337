package com.bradatra.tangyoubang.ui;

/**
 * Forwards the boxed value as is, so a null Integer reaches superOnEvent.
 */
class DoctorMainIntegerTask
  implements Runnable
{
  final DoctorMainActivity_ activity;
  final Integer value;

  DoctorMainIntegerTask(DoctorMainActivity_ activity, Integer value)
  {
    this.activity = activity;
    this.value = value;
  }

  @Override
  public void run()
  {
    this.activity.superOnEvent(this.value);
  }
}
