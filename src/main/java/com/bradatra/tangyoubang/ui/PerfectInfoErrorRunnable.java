package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

final class PerfectInfoErrorRunnable
        implements Runnable {

    final PerfectInfoActivity_ activity;
    final ErrorMessage message;

    PerfectInfoErrorRunnable(PerfectInfoActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Hands the error to onEvent, which re-posts it through the activity handler, like the screens
        // that re-post through a handler.
        activity.onEvent(message);
    }

}
