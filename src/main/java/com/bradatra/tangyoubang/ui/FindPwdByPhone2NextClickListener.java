/*
 * Click listener that ignores the view and calls onNextClick on the stored
 * FindPwdByPhone2Activity_.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FindPwdByPhone2NextClickListener implements View.OnClickListener {
   final FindPwdByPhone2Activity_ activity;

   FindPwdByPhone2NextClickListener(FindPwdByPhone2Activity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onNextClick();
   }
}
