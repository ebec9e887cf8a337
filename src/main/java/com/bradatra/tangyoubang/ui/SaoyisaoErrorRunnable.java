/*
 * Handles a scan-screen error in one step. When run, it calls the static
 * SaoyisaoActivity_.handleError with the captured activity and message.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class SaoyisaoErrorRunnable implements Runnable {
   final SaoyisaoActivity_ activity;
   final ErrorMessage message;

   SaoyisaoErrorRunnable(SaoyisaoActivity_ activity, ErrorMessage message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public void run() {
      SaoyisaoActivity_.handleError(activity, message);
   }
}
