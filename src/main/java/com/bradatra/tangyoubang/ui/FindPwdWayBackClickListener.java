/*
 * Click listener that ignores the view and calls onBackClick on the stored FindPwdWayActivity_.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FindPwdWayBackClickListener implements View.OnClickListener {
   final FindPwdWayActivity_ activity;

   FindPwdWayBackClickListener(FindPwdWayActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onBackClick();
   }
}
