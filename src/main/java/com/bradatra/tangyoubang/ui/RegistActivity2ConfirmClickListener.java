/*
 * Routes any click to the activity's onConfirmClick and ignores which view was clicked, so one
 * instance can serve several views.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class RegistActivity2ConfirmClickListener implements View.OnClickListener {
   final RegistActivity2_ activity2;

   RegistActivity2ConfirmClickListener(RegistActivity2_ activity2) {
      this.activity2 = activity2;
   }

   @Override
   public void onClick(View view) {
      activity2.onConfirmClick();
   }
}
