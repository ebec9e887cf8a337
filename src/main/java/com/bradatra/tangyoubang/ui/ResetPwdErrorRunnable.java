/*
 * Handles a ResetPwd error in one step. When run, it calls the static
 * ResetPwdActivity_.handleError directly with the captured activity and message.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class ResetPwdErrorRunnable implements Runnable {
   final ResetPwdActivity_ activity;
   final ErrorMessage message;

   ResetPwdErrorRunnable(ResetPwdActivity_ activity, ErrorMessage message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public void run() {
      ResetPwdActivity_.handleError(activity, message);
   }
}
