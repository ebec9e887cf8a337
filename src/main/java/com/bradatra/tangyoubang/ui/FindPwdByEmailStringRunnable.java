/*
 * Runnable that holds a FindPwdByEmailActivity_ and a string and, when run, passes both to
 * FindPwdByEmailActivity_.access$3400.
 */
package com.bradatra.tangyoubang.ui;

class FindPwdByEmailStringRunnable implements Runnable {
   final FindPwdByEmailActivity_ activity;
   final String text;

   FindPwdByEmailStringRunnable(FindPwdByEmailActivity_ activity, String text) {
      this.activity = activity;
      this.text = text;
   }

   @Override
   public void run() {
      FindPwdByEmailActivity_.access$3400(this.activity, this.text);
   }
}
