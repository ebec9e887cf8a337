/*
 * Holds a NewsFeedsEvent for later; run calls LikeMeActivity_.onEvent with it directly, on
 * whatever thread executes the runnable.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.NewsFeedsEvent;

class LikeMeFeedsRunner
  implements Runnable
{
  final LikeMeActivity_ activity;
  final NewsFeedsEvent event;

  LikeMeFeedsRunner(LikeMeActivity_ paramLikeMeActivity_, NewsFeedsEvent paramNewsFeedsEvent)
  {
    this.activity = paramLikeMeActivity_;
    this.event = paramNewsFeedsEvent;
  }

  public void run()
  {
    this.activity.onEvent(this.event);
  }
}
