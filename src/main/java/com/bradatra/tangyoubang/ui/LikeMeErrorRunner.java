/*
 * Relays an ErrorMessage to LikeMeActivity_ in two hops: run does not call onEvent itself but
 * posts a LikeMeErrorPoster to the activity's handler, so onEvent runs later on that handler's
 * thread.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class LikeMeErrorRunner
  implements Runnable
{
  final LikeMeActivity_ activity;
  final ErrorMessage message;

  LikeMeErrorRunner(LikeMeActivity_ paramLikeMeActivity_, ErrorMessage paramErrorMessage)
  {
    this.activity = paramLikeMeActivity_;
    this.message = paramErrorMessage;
  }

  public void run()
  {
    this.activity.handler.post(new LikeMeErrorPoster(this));
  }
}
