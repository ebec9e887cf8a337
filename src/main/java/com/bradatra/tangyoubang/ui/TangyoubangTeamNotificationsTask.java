/*
 * Holds a notifications event with its team activity; running the task passes both to the static
 * callSuperOnEvent, the method that the error and token tasks also call.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.NotificationsEvent;

class TangyoubangTeamNotificationsTask implements Runnable {
    final NotificationsEvent event;
    final TangyoubangTeamActivity_ activity;

    TangyoubangTeamNotificationsTask(TangyoubangTeamActivity_ activity_, NotificationsEvent event_) {
        activity = activity_;
        event = event_;
    }

    @Override
    public void run() {
        TangyoubangTeamActivity_.callSuperOnEvent(activity, event);
    }
}
