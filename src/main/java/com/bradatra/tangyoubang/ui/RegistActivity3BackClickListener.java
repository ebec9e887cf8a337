/*
 * Routes any click to the activity's goBack and ignores which view was clicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class RegistActivity3BackClickListener implements View.OnClickListener {
   final RegistActivity3_ activity2;

   RegistActivity3BackClickListener(RegistActivity3_ activity2) {
      this.activity2 = activity2;
   }

   @Override
   public void onClick(View view) {
      activity2.goBack();
   }
}
