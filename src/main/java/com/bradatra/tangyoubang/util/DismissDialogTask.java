/*
 * Delayed job posted by DialogUtils that closes its dialog when run. Any exception from dismiss is
 * logged under Dialog/dismiss and swallowed, so the handler thread keeps running.
 */
package com.bradatra.tangyoubang.util;

import com.bradatra.tangyoubang.error.ErrorUtility;

import android.app.Dialog;

final class DismissDialogTask implements Runnable {
    final Dialog dialog;

    DismissDialogTask(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            ErrorUtility.log("Dialog", "dismiss");
            e.printStackTrace();
        }
    }
}
