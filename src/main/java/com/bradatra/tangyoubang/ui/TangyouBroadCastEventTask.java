/*
 * Captures a broadcasts event and its activity, so that running the task later calls
 * handleBroadCasts with that event unchanged.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.BroadCastsEvent;

class TangyouBroadCastEventTask implements Runnable {
    final TangyouBroadCastActivity_ activity;
    final BroadCastsEvent event;

    TangyouBroadCastEventTask(TangyouBroadCastActivity_ activity_, BroadCastsEvent event_) {
        activity = activity_;
        event = event_;
    }

    @Override
    public void run() {
        activity.handleBroadCasts(event);
    }
}
