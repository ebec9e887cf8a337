/*
 * First stage of the RegistActivity2 error path. When run, it does not handle the error itself but
 * posts a RegistActivity2ErrorPostRunnable that wraps it through the activity's handler.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class RegistActivity2ErrorRunnable implements Runnable {
   final RegistActivity2_ activity2;
   final ErrorMessage message;

   RegistActivity2ErrorRunnable(RegistActivity2_ activity2, ErrorMessage message) {
      this.activity2 = activity2;
      this.message = message;
   }

   @Override
   public void run() {
      activity2.handler.post(new RegistActivity2ErrorPostRunnable(this));
   }
}
