/*
 * Holds an activity and an error message so the error can be handled later, by the static
 * FindPwdWayActivity_.handleError, on whichever thread runs it.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class FindPwdErrorRunnable implements Runnable {
    private final FindPwdWayActivity_ activity;
    private final ErrorMessage message;

    FindPwdErrorRunnable(FindPwdWayActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        FindPwdWayActivity_.handleError(activity, message);
    }
}
