/*
 * First hop of the team screen's error relay: run does no handling itself and posts a
 * TangyoubangTeamErrorTask wrapping this object to the activity's handler.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class TangyoubangTeamErrorPost implements Runnable {
    final ErrorMessage message;
    final TangyoubangTeamActivity_ activity;

    TangyoubangTeamErrorPost(TangyoubangTeamActivity_ activity_, ErrorMessage message_) {
        activity = activity_;
        message = message_;
    }

    @Override
    public void run() {
        activity.handler.post(new TangyoubangTeamErrorTask(this));
    }
}
