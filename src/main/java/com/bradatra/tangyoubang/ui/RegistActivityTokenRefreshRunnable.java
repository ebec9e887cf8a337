/*
 * Defers handling of one RefreshAccessTokenEvent. When run, it hands the activity and the event
 * captured at construction, unchanged, to the static RegistActivity_.handleTokenRefresh.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class RegistActivityTokenRefreshRunnable implements Runnable {
   final RegistActivity_ activity;
   final RefreshAccessTokenEvent event;

   RegistActivityTokenRefreshRunnable(RegistActivity_ activity, RefreshAccessTokenEvent event) {
      this.activity = activity;
      this.event = event;
   }

   @Override
   public void run() {
      RegistActivity_.handleTokenRefresh(activity, event);
   }
}
