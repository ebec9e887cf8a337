/*
 * Wraps a RefreshAccessTokenEvent so it can be queued as a Runnable; run passes the stored event
 * to InformActivity_.onEvent, with the event's static type choosing which onEvent applies.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class InformTokenRefresher
  implements Runnable
{
  final InformActivity_ activity;
  final RefreshAccessTokenEvent event;

  InformTokenRefresher(InformActivity_ paramInformActivity_, RefreshAccessTokenEvent paramRefreshAccessTokenEvent)
  {
    this.activity = paramInformActivity_;
    this.event = paramRefreshAccessTokenEvent;
  }

  public void run()
  {
    this.activity.onEvent(this.event);
  }
}
