/*
 * Handles a RegistActivity3 error in one step. When run, it calls the static handleError directly
 * with the captured activity and message, with no second handler post.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class RegistActivity3ErrorRunnable implements Runnable {
   final RegistActivity3_ activity2;
   final ErrorMessage message;

   RegistActivity3ErrorRunnable(RegistActivity3_ activity2, ErrorMessage message) {
      this.activity2 = activity2;
      this.message = message;
   }

   @Override
   public void run() {
      RegistActivity3_.handleError(activity2, message);
   }
}
