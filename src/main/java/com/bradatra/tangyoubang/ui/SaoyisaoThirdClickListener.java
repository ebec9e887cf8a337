/*
 * Passes the clicked view on to clickedView, so the activity receives which view was tapped.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class SaoyisaoThirdClickListener implements View.OnClickListener {
   final SaoyisaoActivity_ activity;

   SaoyisaoThirdClickListener(SaoyisaoActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.clickedView(view);
   }
}
