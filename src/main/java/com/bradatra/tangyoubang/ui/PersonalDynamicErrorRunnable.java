package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

final class PersonalDynamicErrorRunnable
        implements Runnable {

    final PersonalDynamicActivity_ activity;
    final ErrorMessage message;

    PersonalDynamicErrorRunnable(PersonalDynamicActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {

        // Re-posts through the activity's handler, so the error handler runs on that handler's thread rather
        // than here.
        activity.handler_.post(new PersonalDynamicErrorPostRunnable(this));
    }

}
