/*
 * Carries an ErrorMessage for an AskDoctorActivity_ and, when run, calls superOnEvent on that
 * activity instance with the message.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class AskDoctorErrorTask
    implements Runnable
{

    final AskDoctorActivity_ activity;
    final ErrorMessage message;

    AskDoctorErrorTask(AskDoctorActivity_ askdoctoractivity_, ErrorMessage errormessage)
    {
        activity = askdoctoractivity_;
        message = errormessage;
    }

    @Override
    public void run()
    {
        // The ErrorMessage overload of superOnEvent is chosen by the field's declared type.
        activity.superOnEvent(message);
    }
}
