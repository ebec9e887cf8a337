/*
 * Confirm-button handler for the push dialog: it first rebroadcasts the push extras inside the
 * app, then closes and clears the shared dialog and records the reminder for the message type.
 */
package com.bradatra.tangyoubang.receiver;

import android.view.View;

class DialogConfirmListener implements View.OnClickListener {
    final String type;
    final JpushReceiver receiver;
    DialogConfirmListener(JpushReceiver receiver, String type) {
        this.receiver = receiver;
        this.type = type;
    }

    @Override
    public void onClick(View view)
    {
        receiver.broadcastMessage();
        receiver.dialog.dismiss();
        receiver.dialog = null;
        receiver.markDialogShown(type);
    }
}
