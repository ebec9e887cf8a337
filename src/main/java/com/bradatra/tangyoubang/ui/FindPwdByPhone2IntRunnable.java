/*
 * Runnable that holds a FindPwdByPhone2Activity_ and an int and, when run, passes both to
 * FindPwdByPhone2Activity_.access$2400.
 */
package com.bradatra.tangyoubang.ui;

class FindPwdByPhone2IntRunnable implements Runnable {
   final FindPwdByPhone2Activity_ activity;
   final int value;

   FindPwdByPhone2IntRunnable(FindPwdByPhone2Activity_ activity, int value) {
      this.activity = activity;
      this.value = value;
   }

   @Override
   public void run() {
      FindPwdByPhone2Activity_.access$2400(this.activity, this.value);
   }
}
