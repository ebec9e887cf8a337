/*
 * Calls the activity's onEvent with the outer runnable's error message, on whichever thread runs
 * this.
 */
package com.bradatra.tangyoubang.ui;

final class PersonalDynamicErrorPostRunnable
        implements Runnable {

    final PersonalDynamicErrorRunnable outer;

    PersonalDynamicErrorPostRunnable(PersonalDynamicErrorRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.onEvent(outer.message);
    }

}
