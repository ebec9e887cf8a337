/*
 * Routes any click to the activity's submitNewPassword and ignores which view was clicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class ResetPwdClickListener implements View.OnClickListener {
   final ResetPwdActivity_ activity;

   ResetPwdClickListener(ResetPwdActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.submitNewPassword();
   }
}
