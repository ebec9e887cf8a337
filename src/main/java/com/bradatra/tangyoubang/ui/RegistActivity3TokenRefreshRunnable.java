/*
 * Defers handling of one RefreshAccessTokenEvent. When run, it hands the activity and the event
 * captured at construction, unchanged, to the static RegistActivity3_.handleTokenRefresh.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class RegistActivity3TokenRefreshRunnable implements Runnable {
   final RegistActivity3_ activity2;
   final RefreshAccessTokenEvent event;

   RegistActivity3TokenRefreshRunnable(RegistActivity3_ activity2, RefreshAccessTokenEvent event) {
      this.activity2 = activity2;
      this.event = event;
   }

   @Override
   public void run() {
      RegistActivity3_.handleTokenRefresh(activity2, event);
   }
}
