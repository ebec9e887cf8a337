/*
 * Runnable that captures a FenXingTiZhengActivity_ with a RefreshAccessTokenEvent and, when run,
 * forwards both to FenXingTiZhengActivity_.access$2700.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class FenXingRefreshTokenRunnable implements Runnable {
   final FenXingTiZhengActivity_ activity;
   final RefreshAccessTokenEvent event;

   FenXingRefreshTokenRunnable(FenXingTiZhengActivity_ activity, RefreshAccessTokenEvent event) {
      this.activity = activity;
      this.event = event;
   }

   @Override
   public void run() {
      FenXingTiZhengActivity_.access$2700(this.activity, this.event);
   }
}
