/*
 * Runnable that keeps a FindPwdWayActivity_ with a RefreshAccessTokenEvent and, when run, forwards
 * both to FindPwdWayActivity_.access$2700.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class FindPwdWayRefreshTokenRunnable implements Runnable {
   final FindPwdWayActivity_ activity;
   final RefreshAccessTokenEvent event;

   FindPwdWayRefreshTokenRunnable(FindPwdWayActivity_ activity, RefreshAccessTokenEvent event) {
      this.activity = activity;
      this.event = event;
   }

   @Override
   public void run() {
      FindPwdWayActivity_.access$2700(this.activity, this.event);
   }
}
