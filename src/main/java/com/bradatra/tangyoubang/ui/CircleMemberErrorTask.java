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
     * Does not deliver the error itself. It runs a second runnable in place.
     */
    @Override
    public void run()
    {
        new CircleMemberErrorPostTask(this).run();
    }

}
