package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Holds this message until run, then hands it to DisclaimerActivity_.superOnEvent.
 */
class DisclaimerErrorTask
  implements Runnable
{
  final DisclaimerActivity_ activity;
  final ErrorMessage message;

  DisclaimerErrorTask(DisclaimerActivity_ activity, ErrorMessage message)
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
