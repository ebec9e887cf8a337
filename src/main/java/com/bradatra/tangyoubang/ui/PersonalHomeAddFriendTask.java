package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.AddFriendEvent;

/**
 * Runnable that carries an AddFriendEvent to PersonalHomePageActivity_.onEvent for a later
 * run.
 */
class PersonalHomeAddFriendTask implements Runnable {
    final PersonalHomePageActivity_ activity;
    final AddFriendEvent event;

    PersonalHomeAddFriendTask(PersonalHomePageActivity_ activity, AddFriendEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.onEvent(event);
    }
}
