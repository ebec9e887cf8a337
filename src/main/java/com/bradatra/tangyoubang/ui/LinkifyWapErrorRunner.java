/*
 * Holds an ErrorMessage for LinkifyWapActivity_ and, when run, passes the activity and message to
 * the static callSuperOnEvent on whatever thread executes it.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class LinkifyWapErrorRunner
  implements Runnable
{
  final LinkifyWapActivity_ activity;
  final ErrorMessage message;

  LinkifyWapErrorRunner(LinkifyWapActivity_ paramLinkifyWapActivity_, ErrorMessage paramErrorMessage)
  {
    this.activity = paramLinkifyWapActivity_;
    this.message = paramErrorMessage;
  }

  public void run()
  {
    LinkifyWapActivity_.callSuperOnEvent(this.activity, this.message);
  }
}
