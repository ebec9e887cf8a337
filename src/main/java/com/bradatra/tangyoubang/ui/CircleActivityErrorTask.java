/*
 * Carries an ErrorMessage for a CircleActivity_ and, when run, does not deliver it itself but
 * posts a CircleActivityErrorPostTask through the activity's mainHandler.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class CircleActivityErrorTask
    implements Runnable
{

    final CircleActivity_ activity;
    final ErrorMessage message;

    CircleActivityErrorTask(CircleActivity_ circleactivity_, ErrorMessage errormessage)
    {
        activity = circleactivity_;
        message = errormessage;
    }

    @Override
    public void run()
    {
        // Posting means superOnEvent runs later, on the thread of mainHandler's looper, not inside
        // this run call.
        activity.mainHandler.post(new CircleActivityErrorPostTask(this));
    }

}
