/*
 * Click listener that ignores the view and calls onPhoneClick on the stored FindPwdWayActivity_.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FindPwdWayPhoneClickListener implements View.OnClickListener {
   final FindPwdWayActivity_ activity;

   FindPwdWayPhoneClickListener(FindPwdWayActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onPhoneClick();
   }
}
