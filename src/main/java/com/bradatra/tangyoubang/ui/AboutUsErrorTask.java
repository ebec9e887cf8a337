/*
 * Holds an AboutUsActivity_ and an ErrorMessage, and when run hands both to
 * AboutUsActivity_.callSuperOnEvent.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class AboutUsErrorTask
    implements Runnable
{

    /**
     * Both fields are final and set in the constructor, so a run delivers the pair the task was
     * built with.
     */
    final AboutUsActivity_ activity;
    final ErrorMessage message;

    AboutUsErrorTask(AboutUsActivity_ aboutusactivity_, ErrorMessage errormessage)
    {
        activity = aboutusactivity_;
        message = errormessage;
    }

    @Override
    public void run()
    {
        AboutUsActivity_.callSuperOnEvent(activity, message);
    }
}
