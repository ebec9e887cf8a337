/*
 * Runnable that passes an error message to the recheck list activity's static handleError when
 * run, letting the handling be queued and run later.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class RecheckListErrorTask implements Runnable {
    final RecheckListActivity_ activity;
    final ErrorMessage message;

    RecheckListErrorTask(RecheckListActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        RecheckListActivity_.handleError(activity, message);
    }
}
