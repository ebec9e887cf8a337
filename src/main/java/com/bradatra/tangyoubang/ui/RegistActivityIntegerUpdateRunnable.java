/*
 * Defers one Integer update. When run, it hands the activity and the captured value to the static
 * RegistActivity_.handleValue.
 */
package com.bradatra.tangyoubang.ui;

class RegistActivityIntegerUpdateRunnable implements Runnable {
   final RegistActivity_ activity;
   final Integer value;

   RegistActivityIntegerUpdateRunnable(RegistActivity_ activity, Integer value) {
      this.activity = activity;
      this.value = value;
   }

   @Override
   public void run() {
      RegistActivity_.handleValue(activity, value);
   }
}
