/*
 * Second stage of the RegistActivity2 error path. When run, it reads the activity and the message
 * from the wrapped RegistActivity2ErrorRunnable and calls handleError.
 */
package com.bradatra.tangyoubang.ui;

class RegistActivity2ErrorPostRunnable implements Runnable {
   final RegistActivity2ErrorRunnable errorRunnable;

   RegistActivity2ErrorPostRunnable(RegistActivity2ErrorRunnable errorRunnable) {
      this.errorRunnable = errorRunnable;
   }

   @Override
   public void run() {
      RegistActivity2_.handleError(errorRunnable.activity2, errorRunnable.message);
   }
}
