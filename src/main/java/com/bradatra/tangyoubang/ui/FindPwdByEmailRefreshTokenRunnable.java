/*
 * Runnable that keeps a FindPwdByEmailActivity_ with a RefreshAccessTokenEvent and, when run,
 * forwards both unchanged to FindPwdByEmailActivity_.access$3200.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class FindPwdByEmailRefreshTokenRunnable implements Runnable {
   final FindPwdByEmailActivity_ activity;
   final RefreshAccessTokenEvent event;

   FindPwdByEmailRefreshTokenRunnable(FindPwdByEmailActivity_ activity, RefreshAccessTokenEvent event) {
      this.activity = activity;
      this.event = event;
   }

   @Override
   public void run() {
      FindPwdByEmailActivity_.access$3200(this.activity, this.event);
   }
}
