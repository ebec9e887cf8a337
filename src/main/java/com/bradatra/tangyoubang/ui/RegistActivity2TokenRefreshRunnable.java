/*
 * Defers handling of one RefreshAccessTokenEvent. When run, it hands the activity and the event
 * captured at construction, unchanged, to the static RegistActivity2_.handleTokenRefresh.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class RegistActivity2TokenRefreshRunnable implements Runnable {
   final RegistActivity2_ activity2;
   final RefreshAccessTokenEvent event;

   RegistActivity2TokenRefreshRunnable(RegistActivity2_ activity2, RefreshAccessTokenEvent event) {
      this.activity2 = activity2;
      this.event = event;
   }

   @Override
   public void run() {
      RegistActivity2_.handleTokenRefresh(activity2, event);
   }
}
