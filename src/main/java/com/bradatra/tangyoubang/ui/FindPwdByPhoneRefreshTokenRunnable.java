/*
 * Runnable that keeps a FindPwdByPhoneActivity_ with a RefreshAccessTokenEvent and, when run,
 * forwards both unchanged to FindPwdByPhoneActivity_.access$2700.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class FindPwdByPhoneRefreshTokenRunnable implements Runnable {
   final FindPwdByPhoneActivity_ activity;
   final RefreshAccessTokenEvent event;

   FindPwdByPhoneRefreshTokenRunnable(FindPwdByPhoneActivity_ activity, RefreshAccessTokenEvent event) {
      this.activity = activity;
      this.event = event;
   }

   @Override
   public void run() {
      FindPwdByPhoneActivity_.access$2700(this.activity, this.event);
   }
}
