package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Holds this message until run, then hands it to DisclaimerActivity_.showError.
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
    DisclaimerActivity_.showError(this.activity, this.message);
  }
}
