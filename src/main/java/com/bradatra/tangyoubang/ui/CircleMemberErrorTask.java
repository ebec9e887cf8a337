package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class CircleMemberErrorTask
    implements Runnable
{

    final CircleMemberActivity_ activity;
    final ErrorMessage message;

    CircleMemberErrorTask(CircleMemberActivity_ circlememberactivity_, ErrorMessage errormessage)
    {
        activity = circlememberactivity_;
        message = errormessage;
    }

    /**
     * Does not deliver the error itself. It posts a second runnable to activity.handler.
     */
    @Override
    public void run()
    {
        activity.handler.post(new CircleMemberErrorPostTask(this));
    }

}
