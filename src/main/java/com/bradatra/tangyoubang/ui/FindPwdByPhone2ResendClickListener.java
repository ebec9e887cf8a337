/*
 * Click listener that ignores the clicked view and calls onResendClick on the stored
 * FindPwdByPhone2Activity_.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FindPwdByPhone2ResendClickListener implements View.OnClickListener {
   final FindPwdByPhone2Activity_ activity;

   FindPwdByPhone2ResendClickListener(FindPwdByPhone2Activity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onResendClick();
   }
}
