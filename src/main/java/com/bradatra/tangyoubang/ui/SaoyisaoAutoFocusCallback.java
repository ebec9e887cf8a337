/*
 * Keeps autofocus repeating. Whatever the success flag says, each finished focus pass posts the
 * activity's autoFocusTask again after 1000 ms.
 */
package com.bradatra.tangyoubang.ui;

import android.hardware.Camera;

class SaoyisaoAutoFocusCallback implements Camera.AutoFocusCallback {
   final SaoyisaoActivity activity;

   SaoyisaoAutoFocusCallback(SaoyisaoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAutoFocus(boolean success, Camera camera) {
      activity.handler.postDelayed(activity.autoFocusTask, 1000L);
   }
}
