/*
 * Receives decode results for the scan screen and acts on them. Every message vibrates for 1000
 * ms, even when the activity held by the superclass is gone. After that, only what 0 is handled.
 * That case shuts the executor down, and the preview callback skips frames while activity.executor
 * is shut down. Only QR_CODE results pass their text to handleScanResult; other outcomes show a
 * short toast.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;

import java.io.Serializable;

class SaoyisaoScanHandler extends SaoyisaoActivity.ScanHandler {
   final SaoyisaoActivity activity;

   SaoyisaoScanHandler(SaoyisaoActivity activity, SaoyisaoActivity saoyisaoActivity) {
      super(saoyisaoActivity);
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      activity.vibrator.vibrate(1000L);
      if (super.activity.get() == null) {
         // activity already released
      } else {
         switch (message.what) {
            case 0:
               // shutdownNow also attempts to interrupt decode tasks that are still running.
               if (!activity.executor.isShutdown()) {
                  activity.executor.shutdownNow();
               }
               Bundle bundle = message.getData();
               if (bundle == null) {
                  Toast.makeText(activity, "没有扫描到任何结果", Toast.LENGTH_SHORT).show();
               } else {
                  // A missing BarcodeFormat key gives null, which fails the instanceof test and
                  // leads to the error toast.
                  Serializable object = bundle.getSerializable("BarcodeFormat");
                  // only QR codes are accepted
                  if (object instanceof BarcodeFormat && (BarcodeFormat)object == BarcodeFormat.QR_CODE) {
                     String string = bundle.getString("text");
                     activity.handleScanResult(string);
                  } else {
                     Toast.makeText(activity, "扫描结果错误", Toast.LENGTH_SHORT).show();
                  }
               }
               break;
         }

      }
   }
}
