/*
 * Wraps an ErrorMessage so it can be queued; run passes LocalAccountActivity_ and the stored
 * message to the static callSuperOnEvent, on whatever thread runs it.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class LocalAccountErrorRunner
  implements Runnable
{
  final LocalAccountActivity_ activity;
  final ErrorMessage message;

  LocalAccountErrorRunner(LocalAccountActivity_ paramLocalAccountActivity_, ErrorMessage paramErrorMessage)
  {
    this.activity = paramLocalAccountActivity_;
    this.message = paramErrorMessage;
  }

  public void run()
  {
    LocalAccountActivity_.callSuperOnEvent(this.activity, this.message);
  }
}
