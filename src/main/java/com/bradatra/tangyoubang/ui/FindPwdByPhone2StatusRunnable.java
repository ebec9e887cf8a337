/*
 * Runnable that captures a FindPwdByPhone2Activity_ and a ResultStatus and, when run, hands both
 * to FindPwdByPhone2Activity_.access$3300.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ResultStatus;

class FindPwdByPhone2StatusRunnable implements Runnable {
   final FindPwdByPhone2Activity_ activity;
   final ResultStatus status;

   FindPwdByPhone2StatusRunnable(FindPwdByPhone2Activity_ activity, ResultStatus status) {
      this.activity = activity;
      this.status = status;
   }

   @Override
   public void run() {
      FindPwdByPhone2Activity_.access$3300(this.activity, this.status);
   }
}
