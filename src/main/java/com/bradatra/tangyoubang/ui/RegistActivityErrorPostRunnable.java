/*
 * Second stage of the RegistActivity_ error path. When run, it takes the activity and the message
 * from the wrapped RegistActivityErrorRunnable and calls handleError.
 */
package com.bradatra.tangyoubang.ui;

class RegistActivityErrorPostRunnable implements Runnable {
   final RegistActivityErrorRunnable errorRunnable;

   RegistActivityErrorPostRunnable(RegistActivityErrorRunnable errorRunnable) {
      this.errorRunnable = errorRunnable;
   }

   @Override
   public void run() {
      RegistActivity_.handleError(errorRunnable.activity, errorRunnable.message);
   }
}
