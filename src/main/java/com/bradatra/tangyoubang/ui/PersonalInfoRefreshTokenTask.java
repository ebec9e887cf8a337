package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Runnable that carries a RefreshAccessTokenEvent to
 * PersonalInformationUpdateActivity_.callSuperOnEvent, so the call can be queued and run later.
 */
class PersonalInfoRefreshTokenTask implements Runnable {
    final PersonalInformationUpdateActivity_ activity;
    final RefreshAccessTokenEvent event;

    PersonalInfoRefreshTokenTask(PersonalInformationUpdateActivity_ activity, RefreshAccessTokenEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        PersonalInformationUpdateActivity_.callSuperOnEvent(activity, event);
    }
}
