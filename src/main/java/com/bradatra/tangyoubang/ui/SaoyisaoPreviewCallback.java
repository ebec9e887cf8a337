/*
 * Feeds camera preview frames to background decoding. Each frame that passes the guard becomes a
 * DecodeTask on the activity's executor, built with scanHandler and the portrait flag.
 */
package com.bradatra.tangyoubang.ui;

import android.graphics.Rect;
import android.hardware.Camera;

import com.bradatra.tangyoubang.zxing.DecodeTask;
import com.bradatra.tangyoubang.zxing.PreviewFrame;

class SaoyisaoPreviewCallback implements Camera.PreviewCallback {
   final SaoyisaoActivity activity;

   SaoyisaoPreviewCallback(SaoyisaoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPreviewFrame(byte[] data, Camera camera) {
      // skip the frame once a result has been taken or while too many decode tasks are running
      if (activity.resultTaken || activity.executor.isShutdown() || activity.executor.getActiveCount() >= 5) {
         return;
      }

      // The preview size is read from the camera's parameters for every frame, and the finder
      // view's rectangle is converted into that size's coordinates.
      Camera.Size previewSize = camera.getParameters().getPreviewSize();
      Rect imageRect = activity.finderView.convertToPreview(previewSize);
      PreviewFrame previewFrame = new PreviewFrame(data, previewSize, imageRect);
      DecodeTask decodeTask = new DecodeTask(activity.scanHandler, previewFrame, activity.portrait);
      // This runs only after the cap check, so roughly five decodes at most are active.
      // getActiveCount is an estimate, so the cap is approximate.
      activity.executor.execute(decodeTask);
   }
}
