/*
 * First stage of the ReplyMe error path. When run, it posts a ReplyMeErrorPostRunnable that wraps
 * it through the activity's handler rather than handling the error itself.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class ReplyMeErrorRunnable implements Runnable {
   final ReplyMeActivity_ activity;
   final ErrorMessage message;

   ReplyMeErrorRunnable(ReplyMeActivity_ activity, ErrorMessage message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public void run() {
      activity.handler.post(new ReplyMeErrorPostRunnable(this));
   }
}
