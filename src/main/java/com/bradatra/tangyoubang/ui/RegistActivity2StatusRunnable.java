/*
 * Defers handling of one ResultStatus. When run, it passes the activity and the status captured at
 * construction to the static RegistActivity2_.handleStatus.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ResultStatus;

class RegistActivity2StatusRunnable implements Runnable {
   final RegistActivity2_ activity2;
   final ResultStatus status;

   RegistActivity2StatusRunnable(RegistActivity2_ activity2, ResultStatus status) {
      this.activity2 = activity2;
      this.status = status;
   }

   @Override
   public void run() {
      RegistActivity2_.handleStatus(activity2, status);
   }
}
