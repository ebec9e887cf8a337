/*
 * Runnable that holds a FindPwdByPhoneActivity_ and an Object and, when run, passes both to
 * FindPwdByPhoneActivity_.access$3200.
 */
package com.bradatra.tangyoubang.ui;

class FindPwdByPhoneObjectRunnable implements Runnable {
   final FindPwdByPhoneActivity_ activity;
   final Object data;

   FindPwdByPhoneObjectRunnable(FindPwdByPhoneActivity_ activity, Object data) {
      this.activity = activity;
      this.data = data;
   }

   @Override
   public void run() {
      FindPwdByPhoneActivity_.access$3200(this.activity, this.data);
   }
}
