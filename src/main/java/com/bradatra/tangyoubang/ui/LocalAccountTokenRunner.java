/*
 * Queues a RefreshAccessTokenEvent for LocalAccountActivity_; when run it calls the static
 * callSuperOnEvent with the activity and the same event reference the constructor received.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class LocalAccountTokenRunner
  implements Runnable
{
  final LocalAccountActivity_ activity;
  final RefreshAccessTokenEvent event;

  LocalAccountTokenRunner(LocalAccountActivity_ paramLocalAccountActivity_, RefreshAccessTokenEvent paramRefreshAccessTokenEvent)
  {
    this.activity = paramLocalAccountActivity_;
    this.event = paramRefreshAccessTokenEvent;
  }

  public void run()
  {
    LocalAccountActivity_.callSuperOnEvent(this.activity, this.event);
  }
}
