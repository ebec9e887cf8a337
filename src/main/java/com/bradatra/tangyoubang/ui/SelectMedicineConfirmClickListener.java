package com.bradatra.tangyoubang.ui;

import android.view.View;

/**
 * Forwards every click to rightPartClicked. The clicked view is ignored.
 */
class SelectMedicineConfirmClickListener implements View.OnClickListener {
   final SelectMedicineActivity_ activity;

   SelectMedicineConfirmClickListener(SelectMedicineActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.rightPartClicked();
   }
}
