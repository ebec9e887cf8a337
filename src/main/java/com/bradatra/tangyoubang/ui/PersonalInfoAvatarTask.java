package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.SlefAvatarEvent;

/**
 * Runnable that carries a SlefAvatarEvent to PersonalInformationUpdateActivity_.callSuperOnEvent, so
 * it can be run later.
 */
class PersonalInfoAvatarTask implements Runnable {
    final PersonalInformationUpdateActivity_ activity;
    final SlefAvatarEvent event;

    PersonalInfoAvatarTask(PersonalInformationUpdateActivity_ activity, SlefAvatarEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        PersonalInformationUpdateActivity_.callSuperOnEvent(activity, event);
    }
}
