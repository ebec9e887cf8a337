package com.bradatra.tangyoubang.util;

import android.app.Dialog;

final class DismissDialogTask implements Runnable {
    final Dialog dialog;

    DismissDialogTask(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The dialog may already be closed when the timeout fires; a failed dismiss is only
        // logged.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            LogUtils.log("Dialog", "dismiss");
            e.printStackTrace();
        }
    }
}
