/*
 * Pairs a CreateMessageActivity_ with a ResultStatus and, when run, hands both to
 * CreateMessageActivity_.callSuperOnEvent, deferring the status delivery to whoever executes it.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ResultStatus;

class CreateMessageResultStatusTask
    implements Runnable
{

    final CreateMessageActivity_ activity;
    final ResultStatus status;

    CreateMessageResultStatusTask(CreateMessageActivity_ createmessageactivity_, ResultStatus resultstatus)
    {
        activity = createmessageactivity_;
        status = resultstatus;
    }

    @Override
    public void run()
    {
        CreateMessageActivity_.callSuperOnEvent(activity, status);
    }
}
