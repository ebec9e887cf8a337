/*
 * Holds a CreateInfoActivity_ and an ErrorMessage and, when run, hands both to
 * CreateInfoActivity_.callSuperOnEvent so the error is handled at execution time.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class CreateInfoErrorTask
    implements Runnable
{

    final CreateInfoActivity_ activity;
    final ErrorMessage message;

    CreateInfoErrorTask(CreateInfoActivity_ createinfoactivity_, ErrorMessage errormessage)
    {
        activity = createinfoactivity_;
        message = errormessage;
    }

    @Override
    public void run()
    {
        CreateInfoActivity_.callSuperOnEvent(activity, message);
    }
}
