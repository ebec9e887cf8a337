/*
 * Click listener that ignores the view and calls onBackClick on the stored
 * FindPwdByEmailActivity_.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FindPwdByEmailBackClickListener implements View.OnClickListener {
   final FindPwdByEmailActivity_ activity;

   FindPwdByEmailBackClickListener(FindPwdByEmailActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onBackClick();
   }
}
