/*
 * First stage of the RegistActivity_ error path. When run, it posts a
 * RegistActivityErrorPostRunnable that wraps it through the activity's handler instead of handling
 * the error directly.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class RegistActivityErrorRunnable implements Runnable {
   final RegistActivity_ activity;
   final ErrorMessage message;

   RegistActivityErrorRunnable(RegistActivity_ activity, ErrorMessage message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public void run() {
      activity.handler.post(new RegistActivityErrorPostRunnable(this));
   }
}
