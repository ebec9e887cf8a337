/*
 * Starts one autofocus pass with the activity's callback. It does nothing while either the camera
 * or the callback is null.
 */
package com.bradatra.tangyoubang.ui;

class SaoyisaoAutoFocusRunnable implements Runnable {
   final SaoyisaoActivity activity;

   SaoyisaoAutoFocusRunnable(SaoyisaoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      if ((activity.camera != null) && (activity.autoFocusCallback != null)) {
         activity.camera.autoFocus(activity.autoFocusCallback);
      }
   }
}
