/*
 * Second hop of LikeMeErrorRunner: run reads the parent's activity and message and calls onEvent
 * with that message.
 */
package com.bradatra.tangyoubang.ui;

class LikeMeErrorPoster
  implements Runnable
{
  final LikeMeErrorRunner parent;

  LikeMeErrorPoster(LikeMeErrorRunner paramLikeMeErrorRunner)
  {
    this.parent = paramLikeMeErrorRunner;
  }

  public void run()
  {
    this.parent.activity.onEvent(this.parent.message);
  }
}
