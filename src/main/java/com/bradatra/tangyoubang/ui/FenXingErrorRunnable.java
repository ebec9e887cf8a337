/*
 * Runnable that keeps a FenXingTiZhengActivity_ and an ErrorMessage and, when run, passes both
 * unchanged to FenXingTiZhengActivity_.access$2400.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class FenXingErrorRunnable implements Runnable {
   final FenXingTiZhengActivity_ activity;
   final ErrorMessage message;

   FenXingErrorRunnable(FenXingTiZhengActivity_ activity, ErrorMessage message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public void run() {
      FenXingTiZhengActivity_.access$2400(this.activity, this.message);
   }
}
