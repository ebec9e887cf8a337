/*
 * Defers a refresh-token event for the team activity: the activity and event are fixed at
 * construction, and running the task hands both to the static callSuperOnEvent.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class TangyoubangTeamRefreshTokenTask implements Runnable {
    final RefreshAccessTokenEvent event;
    final TangyoubangTeamActivity_ activity;

    TangyoubangTeamRefreshTokenTask(TangyoubangTeamActivity_ activity_, RefreshAccessTokenEvent event_) {
        activity = activity_;
        event = event_;
    }

    @Override
    public void run() {
        TangyoubangTeamActivity_.callSuperOnEvent(activity, event);
    }
}
