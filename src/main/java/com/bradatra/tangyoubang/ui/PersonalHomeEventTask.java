package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.PersonalHomePageEvent;

/**
 * Runnable that carries a PersonalHomePageEvent to PersonalHomePageActivity_.onEvent,
 * so the call can be queued and run later.
 */
class PersonalHomeEventTask implements Runnable {
    final PersonalHomePageActivity_ activity;
    final PersonalHomePageEvent event;

    PersonalHomeEventTask(PersonalHomePageActivity_ activity, PersonalHomePageEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.onEvent(event);
    }
}
