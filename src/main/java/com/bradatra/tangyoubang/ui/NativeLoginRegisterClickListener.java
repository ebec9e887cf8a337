/*
 * Forwards each click to the activity's onRegisterClick, ignoring which view was clicked. It holds
 * nothing but the activity.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class NativeLoginRegisterClickListener
        implements OnClickListener {

    final NativeLoginActivity_ activity;

    NativeLoginRegisterClickListener(NativeLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRegisterClick();
    }

}
