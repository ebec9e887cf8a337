/*
 * Click listener that ignores the view and calls onBackClick on the stored
 * FindPwdByPhoneActivity_.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FindPwdByPhoneBackClickListener implements View.OnClickListener {
   final FindPwdByPhoneActivity_ activity;

   FindPwdByPhoneBackClickListener(FindPwdByPhoneActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onBackClick();
   }
}
