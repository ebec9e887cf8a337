/*
 * Timer task counting down from 60: each run reports curCount to updateCountdown and then
 * decrements it, giving 60, 59, 58 and so on.
 */
package com.bradatra.tangyoubang.ui;

import java.util.TimerTask;

class FindPwdByPhone2CountdownTask extends TimerTask {
   final FindPwdByPhone2Activity activity;
   int curCount = 60;

   FindPwdByPhone2CountdownTask(FindPwdByPhone2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.updateCountdown(this.curCount);
      this.curCount--;
   }
}
