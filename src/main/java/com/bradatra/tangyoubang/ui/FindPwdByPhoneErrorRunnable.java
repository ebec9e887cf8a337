/*
 * Runnable that captures a FindPwdByPhoneActivity_ and an ErrorMessage and, when run, hands both
 * unchanged to FindPwdByPhoneActivity_.access$2400.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class FindPwdByPhoneErrorRunnable implements Runnable {
   final FindPwdByPhoneActivity_ activity;
   final ErrorMessage message;

   FindPwdByPhoneErrorRunnable(FindPwdByPhoneActivity_ activity, ErrorMessage message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public void run() {
      FindPwdByPhoneActivity_.access$2400(this.activity, this.message);
   }
}
