package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Runnable that carries an ErrorMessage to PersonalInformationUpdateActivity_.callSuperOnEvent, so it
 * can be run later.
 */
class PersonalInfoErrorTask implements Runnable {
    final PersonalInformationUpdateActivity_ activity;
    final ErrorMessage message;

    PersonalInfoErrorTask(PersonalInformationUpdateActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        PersonalInformationUpdateActivity_.callSuperOnEvent(activity, message);
    }
}
