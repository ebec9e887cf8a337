/*
 * Routes any click to the activity's onBackClick and ignores which view was clicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class SaoyisaoBackClickListener implements View.OnClickListener {
   final SaoyisaoActivity_ activity;

   SaoyisaoBackClickListener(SaoyisaoActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.onBackClick();
   }
}
