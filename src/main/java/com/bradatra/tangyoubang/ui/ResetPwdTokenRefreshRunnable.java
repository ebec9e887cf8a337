/*
 * Defers handling of one RefreshAccessTokenEvent. When run, it hands the captured activity and
 * event, unchanged, to the static ResetPwdActivity_.handleTokenRefresh.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class ResetPwdTokenRefreshRunnable implements Runnable {
   final ResetPwdActivity_ activity;
   final RefreshAccessTokenEvent event;

   ResetPwdTokenRefreshRunnable(ResetPwdActivity_ activity, RefreshAccessTokenEvent event) {
      this.activity = activity;
      this.event = event;
   }

   @Override
   public void run() {
      ResetPwdActivity_.handleTokenRefresh(activity, event);
   }
}
