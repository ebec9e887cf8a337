/*
 * Timer task that reports a count starting at 60 to onCountdownTick. It spends a second only on
 * runs where isCounting is true.
 */
package com.bradatra.tangyoubang.ui;

import java.util.TimerTask;

class RegistCountdownGuardedTask extends TimerTask {
   final RegistActivity2 activity2;
   int seconds = 60;

   RegistCountdownGuardedTask(RegistActivity2 activity2) {
      this.activity2 = activity2;
   }

   @Override
   public void run() {
      if(activity2.isCounting) {
         activity2.onCountdownTick(seconds);
         // Runs skipped by the guard keep the count, so the first counted run reports 60 and the
         // next one 59.
         seconds -= 1;
      }

   }
}
