/*
 * Dialog key listener that returns true, meaning consumed, for the search key only, so that key
 * never reaches the dialog while all other keys pass through.
 */
package com.bradatra.tangyoubang.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SearchKeyFilter implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        } else {
            return false;
        }
    }
}
