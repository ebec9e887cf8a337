package com.bradatra.tangyoubang.ui;

import android.view.View;

class FindPwdByEmailCancelListener implements View.OnClickListener {
   final FindPwdByEmailActivity activity;

   FindPwdByEmailCancelListener(FindPwdByEmailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Only calls apiService.fetchCaptcha(). It does not close or finish the activity.
      this.activity.apiService.fetchCaptcha();
   }
}
