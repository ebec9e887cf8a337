/*
 * Carries an ImageEvent for an AskDoctorActivity_ and, when run, calls that activity's
 * superOnEvent with it, unchanged.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ImageEvent;

class AskDoctorImageEventTask
    implements Runnable
{

    final AskDoctorActivity_ activity;
    final ImageEvent event;

    AskDoctorImageEventTask(AskDoctorActivity_ askdoctoractivity_, ImageEvent imageevent)
    {
        activity = askdoctoractivity_;
        event = imageevent;
    }

    @Override
    public void run()
    {
        activity.superOnEvent(event);
    }
}
