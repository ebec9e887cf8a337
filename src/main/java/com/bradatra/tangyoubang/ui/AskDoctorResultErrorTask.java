/*
 * Carries an ErrorMessage for an AskDoctorResultActivity_ and, when run, calls superOnEvent on
 * that activity with the message, unchanged.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class AskDoctorResultErrorTask
    implements Runnable
{

    final AskDoctorResultActivity_ activity;
    final ErrorMessage message;

    AskDoctorResultErrorTask(AskDoctorResultActivity_ askdoctorresultactivity_, ErrorMessage errormessage)
    {
        activity = askdoctorresultactivity_;
        message = errormessage;
    }

    @Override
    public void run()
    {
        // Overload selection uses the ErrorMessage type of the field.
        activity.superOnEvent(message);
    }
}
