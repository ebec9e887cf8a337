/*
 * Forwards each click to the activity's onLoginClick, ignoring which view was clicked. It holds
 * nothing but the activity.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class NativeLoginLoginClickListener
        implements OnClickListener {

    final NativeLoginActivity_ activity;

    NativeLoginLoginClickListener(NativeLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLoginClick();
    }

}
