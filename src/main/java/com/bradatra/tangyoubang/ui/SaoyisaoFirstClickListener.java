/*
 * Passes the clicked view on to clickedView, so the activity receives which of its views was
 * tapped.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class SaoyisaoFirstClickListener implements View.OnClickListener {
   final SaoyisaoActivity_ activity;

   SaoyisaoFirstClickListener(SaoyisaoActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.clickedView(view);
   }
}
