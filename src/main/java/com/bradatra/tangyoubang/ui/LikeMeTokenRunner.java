/*
 * Queues a RefreshAccessTokenEvent for LikeMeActivity_: run calls the activity's onEvent with the
 * stored event directly, with no handler hop like LikeMeErrorRunner's.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class LikeMeTokenRunner
  implements Runnable
{
  final LikeMeActivity_ activity;
  final RefreshAccessTokenEvent event;

  LikeMeTokenRunner(LikeMeActivity_ paramLikeMeActivity_, RefreshAccessTokenEvent paramRefreshAccessTokenEvent)
  {
    this.activity = paramLikeMeActivity_;
    this.event = paramRefreshAccessTokenEvent;
  }

  public void run()
  {
    this.activity.onEvent(this.event);
  }
}
