/*
 * Runnable that holds a FindPwdByPhone2Activity_ and a string and, when run, passes both to
 * FindPwdByPhone2Activity_.access$3500.
 */
package com.bradatra.tangyoubang.ui;

class FindPwdByPhone2StringRunnable implements Runnable {
   final FindPwdByPhone2Activity_ activity;
   final String text;

   FindPwdByPhone2StringRunnable(FindPwdByPhone2Activity_ activity, String text) {
      this.activity = activity;
      this.text = text;
   }

   @Override
   public void run() {
      FindPwdByPhone2Activity_.access$3500(this.activity, this.text);
   }
}
