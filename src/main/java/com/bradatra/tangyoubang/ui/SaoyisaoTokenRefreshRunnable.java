/*
 * Defers handling of one RefreshAccessTokenEvent. When run, it hands the captured activity and
 * event, unchanged, to the static SaoyisaoActivity_.handleTokenRefresh.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class SaoyisaoTokenRefreshRunnable implements Runnable {
   final SaoyisaoActivity_ activity;
   final RefreshAccessTokenEvent event;

   SaoyisaoTokenRefreshRunnable(SaoyisaoActivity_ activity, RefreshAccessTokenEvent event) {
      this.activity = activity;
      this.event = event;
   }

   @Override
   public void run() {
      SaoyisaoActivity_.handleTokenRefresh(activity, event);
   }
}
