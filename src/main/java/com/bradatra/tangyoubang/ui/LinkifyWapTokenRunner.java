/*
 * Defers a RefreshAccessTokenEvent for LinkifyWapActivity_; run calls the static callSuperOnEvent
 * with the activity and the same event reference the constructor received.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class LinkifyWapTokenRunner
  implements Runnable
{
  final LinkifyWapActivity_ activity;
  final RefreshAccessTokenEvent event;

  LinkifyWapTokenRunner(LinkifyWapActivity_ paramLinkifyWapActivity_, RefreshAccessTokenEvent paramRefreshAccessTokenEvent)
  {
    this.activity = paramLinkifyWapActivity_;
    this.event = paramRefreshAccessTokenEvent;
  }

  public void run()
  {
    LinkifyWapActivity_.callSuperOnEvent(this.activity, this.event);
  }
}
