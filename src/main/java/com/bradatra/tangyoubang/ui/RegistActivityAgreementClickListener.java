/*
 * Routes any click to the activity's onAgreementClick. The clicked view is not used.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class RegistActivityAgreementClickListener implements View.OnClickListener {
   final RegistActivity_ activity;

   RegistActivityAgreementClickListener(RegistActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.onAgreementClick();
   }
}
