/*
 * Logs every touch on the view it is attached to and returns false, leaving the event unconsumed
 * for the view's own handling.
 */
package com.bradatra.tangyoubang.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class AbsMessageTouchLogListener
        implements OnTouchListener {

    final AbsMessageActivity activity;

    AbsMessageTouchLogListener(AbsMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e(activity.tag, "mOnTouchListener -- onTouch()******");
        return false;
    }

}
