/*
 * Routes any click to the activity's onSubmitClick and ignores which view was clicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class RegistActivitySubmitClickListener implements View.OnClickListener {
   final RegistActivity_ activity;

   RegistActivitySubmitClickListener(RegistActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.onSubmitClick();
   }
}
