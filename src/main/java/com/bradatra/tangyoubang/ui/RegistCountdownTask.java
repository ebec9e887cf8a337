/*
 * Timer task that reports 60, 59, 58 and so on to onCountdownTick, one lower on every run. Nothing
 * here stops the count at zero.
 */
package com.bradatra.tangyoubang.ui;

import java.util.TimerTask;

class RegistCountdownTask extends TimerTask {
   final RegistActivity2 activity2;
   int seconds = 60;

   RegistCountdownTask(RegistActivity2 activity2) {
      this.activity2 = activity2;
   }

   @Override
   public void run() {
      activity2.onCountdownTick(seconds);
      seconds -= 1;
   }
}
