package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class NativeLoginSecondClickListener
        implements OnClickListener {

    final NativeLoginActivity_ activity;

    NativeLoginSecondClickListener(NativeLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Forwards the tap to onLoginClick; the clicked view is not inspected.
        activity.onLoginClick();
    }

}
