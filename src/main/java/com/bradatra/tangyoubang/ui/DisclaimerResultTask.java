package com.bradatra.tangyoubang.ui;

/**
 * Forwards an untyped result to DisclaimerActivity_.superOnEvent; null passes through unchanged.
 */
class DisclaimerResultTask
  implements Runnable
{
  final DisclaimerActivity_ activity;
  final Object result;

  DisclaimerResultTask(DisclaimerActivity_ activity, Object result)
  {
    this.activity = activity;
    this.result = result;
  }

  @Override
  public void run()
  {
    this.activity.superOnEvent(this.result);
  }
}
