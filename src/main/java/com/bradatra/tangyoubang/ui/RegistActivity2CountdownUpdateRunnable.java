/*
 * Defers one countdown update. When run, it passes the activity and the seconds value captured at
 * construction to the static handleCountdownTick.
 */
package com.bradatra.tangyoubang.ui;

class RegistActivity2CountdownUpdateRunnable implements Runnable {
   final RegistActivity2_ activity2;
   final int seconds;

   RegistActivity2CountdownUpdateRunnable(RegistActivity2_ activity2, int seconds) {
      this.activity2 = activity2;
      this.seconds = seconds;
   }

   @Override
   public void run() {
      RegistActivity2_.handleCountdownTick(activity2, seconds);
   }
}
