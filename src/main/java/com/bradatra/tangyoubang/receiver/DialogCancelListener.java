/*
 * Cancel-button handler for the push dialog: it closes the dialog, clears the receiver's shared
 * dialog field, and records the reminder for the message type without broadcasting anything.
 */
package com.bradatra.tangyoubang.receiver;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    final String type;
    final JpushReceiver receiver;

    DialogCancelListener(JpushReceiver receiver, String type) {
        this.receiver = receiver;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        receiver.dialog.dismiss();
        receiver.dialog = null;
        receiver.markDialogShown(type);
    }
}
