/*
 * Closes the dialog on click, then records the current actor id as sameUserId and sets
 * showDisclaimer to true in keepSharePrefs.
 */
package com.bradatra.tangyoubang.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Listens for confirm button click on dialog.
 */
class ConfirmDialogListener implements View.OnClickListener {

    private final Dialog dialog;
    private final AbsMessageActivity absMessageActivity;

    ConfirmDialogListener(AbsMessageActivity absMessageActivity, Dialog dialog) {
        this.absMessageActivity = absMessageActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Each value goes through its own editor and apply call, so the sameUserId write is
        // already applied even if the showDisclaimer write fails.
        absMessageActivity.app
                .keepSharePrefs
                .editor()
                .sameUserId()
                .put(Integer.valueOf(absMessageActivity.app
                        .settingsPrefs
                        .getActorId()
                        .get()))
                .apply();
        absMessageActivity.app
                .keepSharePrefs
                .editor()
                .showDisclaimer()
                .put(Boolean.TRUE)
                .apply();
    }
}
