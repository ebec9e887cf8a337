/*
 * Defers handling of one RefreshAccessTokenEvent. When run, it hands the captured activity and
 * event, unchanged, to the static ReplyMeActivity_.handleTokenRefresh.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class ReplyMeTokenRefreshRunnable implements Runnable {
   final ReplyMeActivity_ activity;
   final RefreshAccessTokenEvent event;

   ReplyMeTokenRefreshRunnable(ReplyMeActivity_ activity, RefreshAccessTokenEvent event) {
      this.activity = activity;
      this.event = event;
   }

   @Override
   public void run() {
      ReplyMeActivity_.handleTokenRefresh(activity, event);
   }
}
