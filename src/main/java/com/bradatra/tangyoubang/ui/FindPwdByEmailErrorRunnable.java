/*
 * Runnable that captures a FindPwdByEmailActivity_ and an ErrorMessage and, when run, hands both
 * unchanged to FindPwdByEmailActivity_.access$2700.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class FindPwdByEmailErrorRunnable implements Runnable {
   final FindPwdByEmailActivity_ activity;
   final ErrorMessage message;

   FindPwdByEmailErrorRunnable(FindPwdByEmailActivity_ activity, ErrorMessage message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public void run() {
      FindPwdByEmailActivity_.access$2700(this.activity, this.message);
   }
}
