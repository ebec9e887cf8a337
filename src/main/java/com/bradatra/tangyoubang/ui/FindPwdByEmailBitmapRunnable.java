/*
 * Runnable that holds a FindPwdByEmailActivity_ and a Bitmap and, when run, passes both to
 * FindPwdByEmailActivity_.access$2400.
 */
package com.bradatra.tangyoubang.ui;

import android.graphics.Bitmap;

class FindPwdByEmailBitmapRunnable implements Runnable {
   final FindPwdByEmailActivity_ activity;
   final Bitmap bitmap;

   FindPwdByEmailBitmapRunnable(FindPwdByEmailActivity_ activity, Bitmap bitmap) {
      this.activity = activity;
      this.bitmap = bitmap;
   }

   @Override
   public void run() {
      FindPwdByEmailActivity_.access$2400(this.activity, this.bitmap);
   }
}
