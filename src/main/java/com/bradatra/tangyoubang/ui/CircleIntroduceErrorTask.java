/*
 * Carries an ErrorMessage for a CirCleIntroduceActivity_ and, when run, calls superOnEvent on that
 * activity with the message, unchanged and unchecked.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class CircleIntroduceErrorTask
    implements Runnable
{

    final CirCleIntroduceActivity_ activity;
    final ErrorMessage message;

    CircleIntroduceErrorTask(CirCleIntroduceActivity_ circleintroduceactivity_, ErrorMessage errormessage)
    {
        activity = circleintroduceactivity_;
        message = errormessage;
    }

    @Override
    public void run()
    {
        activity.superOnEvent(message);
    }
}
