/*
 * Bridges an AlertDialog button to a DialogButton. Each click first dismisses the dialog, then
 * calls the button's listener only when both the button and the listener are non-null, so a button
 * without a listener simply closes the dialog.
 */
package com.bradatra.tangyoubang.util;

import android.content.DialogInterface;

import com.bradatra.tangyoubang.util.DialogUtils.DialogButton;

final class ButtonClickListener implements DialogInterface.OnClickListener {
    final DialogButton button;

    ButtonClickListener(DialogButton button) {
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (button != null && button.listener != null) {
            button.listener.onButtonClick(button);
        }
    }
}
