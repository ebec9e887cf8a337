/*
 * Defers delivery of one ErrorMessage to InformActivity_.onEvent until run, passing the same
 * reference the constructor received.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class InformErrorRunner
  implements Runnable
{
  final InformActivity_ activity;
  final ErrorMessage message;

  InformErrorRunner(InformActivity_ paramInformActivity_, ErrorMessage paramErrorMessage)
  {
    this.activity = paramInformActivity_;
    this.message = paramErrorMessage;
  }

  public void run()
  {
    this.activity.onEvent(this.message);
  }
}
