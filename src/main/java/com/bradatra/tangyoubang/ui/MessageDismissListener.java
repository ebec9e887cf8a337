/*
 * Updates a popup's arrow image when a dismissal is reported, choosing the image from the
 * activity's popupWindow state at that moment.
 */
package com.bradatra.tangyoubang.ui;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bradatra.tangyoubang.R;

class MessageDismissListener implements PopupWindow.OnDismissListener {
    final AbsMessageActivity activity;
    final ImageView arrow;

    MessageDismissListener(AbsMessageActivity paramAbsMessageActivity, ImageView paramImageView) {
        this.activity = paramAbsMessageActivity;
        this.arrow = paramImageView;
    }

    public void onDismiss() {
        // The arrow points up only if the activity's popupWindow still reports showing when this
        // runs; otherwise it is set to point down.
        if (this.activity.popupWindow.isShowing())
            this.arrow.setBackgroundResource(R.drawable.icon_triangle_up);
        else
            this.arrow.setBackgroundResource(R.drawable.icon_triangle_down);
    }
}
