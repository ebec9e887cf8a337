/*
 * Runnable that captures a FindPwdByPhone2Activity_ and an ErrorMessage and, when run, hands both
 * unchanged to FindPwdByPhone2Activity_.access$2700.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class FindPwdByPhone2ErrorRunnable implements Runnable {
   final FindPwdByPhone2Activity_ activity;
   final ErrorMessage message;

   FindPwdByPhone2ErrorRunnable(FindPwdByPhone2Activity_ activity, ErrorMessage message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public void run() {
      FindPwdByPhone2Activity_.access$2700(this.activity, this.message);
   }
}
