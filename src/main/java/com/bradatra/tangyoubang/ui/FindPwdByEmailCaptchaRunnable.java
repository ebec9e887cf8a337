/*
 * Runnable that holds a FindPwdByEmailActivity_ and a Captcha and, when run, passes both unchanged
 * to FindPwdByEmailActivity_.access$3300.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.Captcha;

class FindPwdByEmailCaptchaRunnable implements Runnable {
   final FindPwdByEmailActivity_ activity;
   final Captcha captcha;

   FindPwdByEmailCaptchaRunnable(FindPwdByEmailActivity_ activity, Captcha captcha) {
      this.activity = activity;
      this.captcha = captcha;
   }

   @Override
   public void run() {
      FindPwdByEmailActivity_.access$3300(this.activity, this.captcha);
   }
}
