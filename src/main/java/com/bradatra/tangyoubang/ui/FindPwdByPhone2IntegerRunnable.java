/*
 * Runnable that holds a FindPwdByPhone2Activity_ and an Integer and, when run, passes both to
 * FindPwdByPhone2Activity_.access$3400.
 */
package com.bradatra.tangyoubang.ui;

class FindPwdByPhone2IntegerRunnable implements Runnable {
   final FindPwdByPhone2Activity_ activity;
   final Integer value;

   FindPwdByPhone2IntegerRunnable(FindPwdByPhone2Activity_ activity, Integer value) {
      this.activity = activity;
      this.value = value;
   }

   @Override
   public void run() {
      FindPwdByPhone2Activity_.access$3400(this.activity, this.value);
   }
}
