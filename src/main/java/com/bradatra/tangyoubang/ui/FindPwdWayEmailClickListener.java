/*
 * Click listener that ignores the view and calls onEmailClick on the stored FindPwdWayActivity_.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FindPwdWayEmailClickListener implements View.OnClickListener {
   final FindPwdWayActivity_ activity;

   FindPwdWayEmailClickListener(FindPwdWayActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onEmailClick();
   }
}
