/*
 * Second stage of the ReplyMe error path. When run, it calls handleError with the activity and the
 * message held by the wrapped ReplyMeErrorRunnable.
 */
package com.bradatra.tangyoubang.ui;

class ReplyMeErrorPostRunnable implements Runnable {
   final ReplyMeErrorRunnable errorRunnable;

   ReplyMeErrorPostRunnable(ReplyMeErrorRunnable errorRunnable) {
      this.errorRunnable = errorRunnable;
   }

   @Override
   public void run() {
      ReplyMeActivity_.handleError(errorRunnable.activity, errorRunnable.message);
   }
}
