/*
 * Defers one String update. When run, it passes the activity and the captured text to the static
 * handleText.
 */
package com.bradatra.tangyoubang.ui;

class ResetPwdTextRunnable implements Runnable {
   final ResetPwdActivity_ activity;
   final String text;

   ResetPwdTextRunnable(ResetPwdActivity_ activity, String text) {
      this.activity = activity;
      this.text = text;
   }

   @Override
   public void run() {
      ResetPwdActivity_.handleText(activity, text);
   }
}
