package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

final class NativeLoginErrorRunnable
        implements Runnable {

    final NativeLoginActivity_ activity;
    final ErrorMessage message;

    NativeLoginErrorRunnable(NativeLoginActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Calls the superclass error handler directly on the executing thread, unlike the screens that re-post through
        // a handler.
        NativeLoginActivity_.access$2400(activity, message);
    }

}
