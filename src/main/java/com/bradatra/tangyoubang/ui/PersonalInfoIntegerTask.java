package com.bradatra.tangyoubang.ui;

/**
 * Runnable that carries an Integer to PersonalInformationUpdateActivity_.callSuperOnEvent for a later
 * run.
 */
class PersonalInfoIntegerTask implements Runnable {
    final PersonalInformationUpdateActivity_ activity;
    final Integer value;

    PersonalInfoIntegerTask(PersonalInformationUpdateActivity_ activity, Integer value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        PersonalInformationUpdateActivity_.callSuperOnEvent(activity, value);
    }
}
