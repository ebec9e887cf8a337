/*
 * Runnable that keeps a FindPwdByPhone2Activity_ with a RefreshAccessTokenEvent and, when run,
 * forwards both unchanged to FindPwdByPhone2Activity_.access$3200.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class FindPwdByPhone2RefreshTokenRunnable implements Runnable {
   final FindPwdByPhone2Activity_ activity;
   final RefreshAccessTokenEvent event;

   FindPwdByPhone2RefreshTokenRunnable(FindPwdByPhone2Activity_ activity, RefreshAccessTokenEvent event) {
      this.activity = activity;
      this.event = event;
   }

   @Override
   public void run() {
      FindPwdByPhone2Activity_.access$3200(this.activity, this.event);
   }
}
