package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Calls callSuperOnEvent directly when run, without a second post through a handler.
 */
class SelectMedicineErrorRunnable implements Runnable {
   final SelectMedicineActivity_ activity;
   final ErrorMessage message;

   SelectMedicineErrorRunnable(SelectMedicineActivity_ activity, ErrorMessage message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public void run() {
      SelectMedicineActivity_.callSuperOnEvent(activity, message);
   }
}
