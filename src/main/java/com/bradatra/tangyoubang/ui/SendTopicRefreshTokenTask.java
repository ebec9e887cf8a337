/*
 * Runnable that holds a RefreshAccessTokenEvent and, when run, forwards it with the activity to
 * SendTopicActivity_.callSuperOnEvent.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class SendTopicRefreshTokenTask
  implements Runnable
{
  final SendTopicActivity_ activity;
  final RefreshAccessTokenEvent event;

  SendTopicRefreshTokenTask(SendTopicActivity_ activity, RefreshAccessTokenEvent event)
  {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run()
  {
    SendTopicActivity_.callSuperOnEvent(this.activity, this.event);
  }
}
