/*
 * Defers handling of one RegisterEvent. When run, it passes the activity and the event captured at
 * construction to the static RegistActivity3_.handleRegister.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RegisterEvent;

class RegistActivity3RegisterEventRunnable implements Runnable {
   final RegistActivity3_ activity2;
   final RegisterEvent event;

   RegistActivity3RegisterEventRunnable(RegistActivity3_ activity2, RegisterEvent event) {
      this.activity2 = activity2;
      this.event = event;
   }

   @Override
   public void run() {
      RegistActivity3_.handleRegister(activity2, event);
   }
}
