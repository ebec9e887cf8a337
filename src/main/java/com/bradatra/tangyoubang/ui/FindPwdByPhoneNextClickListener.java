/*
 * Click listener that ignores the view and calls onNextClick on the stored
 * FindPwdByPhoneActivity_.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FindPwdByPhoneNextClickListener implements View.OnClickListener {
   final FindPwdByPhoneActivity_ activity;

   FindPwdByPhoneNextClickListener(FindPwdByPhoneActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onNextClick();
   }
}
