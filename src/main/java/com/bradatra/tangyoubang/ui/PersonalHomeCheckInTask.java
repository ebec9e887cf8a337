package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.CheckInRecordEvent;

/**
 * Runnable that carries a CheckInRecordEvent to PersonalHomePageActivity_.onEvent for a
 * later run.
 */
class PersonalHomeCheckInTask implements Runnable {
    final PersonalHomePageActivity_ activity;
    final CheckInRecordEvent event;

    PersonalHomeCheckInTask(PersonalHomePageActivity_ activity, CheckInRecordEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.onEvent(event);
    }
}
