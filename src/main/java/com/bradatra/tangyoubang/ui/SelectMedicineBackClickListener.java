package com.bradatra.tangyoubang.ui;

import android.view.View;

/**
 * Forwards every click to leftPartClicked. The clicked view is ignored.
 */
class SelectMedicineBackClickListener implements View.OnClickListener {
   final SelectMedicineActivity_ activity;

   SelectMedicineBackClickListener(SelectMedicineActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.leftPartClicked();
   }
}
