/*
 * Defers one Integer update. When run, it hands the activity and the captured value, which nothing
 * here checks for null, to the static handleValue.
 */
package com.bradatra.tangyoubang.ui;

class RegistActivity2IntegerUpdateRunnable implements Runnable {
   final RegistActivity2_ activity2;
   final Integer value;

   RegistActivity2IntegerUpdateRunnable(RegistActivity2_ activity2, Integer value) {
      this.activity2 = activity2;
      this.value = value;
   }

   @Override
   public void run() {
      RegistActivity2_.handleValue(activity2, value);
   }
}
