/*
 * Click listener that ignores the view and calls onSubmitClick on the stored
 * FindPwdByEmailActivity_.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FindPwdByEmailSubmitClickListener implements View.OnClickListener {
   final FindPwdByEmailActivity_ activity;

   FindPwdByEmailSubmitClickListener(FindPwdByEmailActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onSubmitClick();
   }
}
