/*
 * Holds a CreateMessageActivity_ and an ImageEvent and, when run, hands both to
 * CreateMessageActivity_.callSuperOnEvent, unchanged.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ImageEvent;

class CreateMessageImageTask
    implements Runnable
{

    final CreateMessageActivity_ activity;
    final ImageEvent event;

    CreateMessageImageTask(CreateMessageActivity_ createmessageactivity_, ImageEvent imageevent)
    {
        activity = createmessageactivity_;
        event = imageevent;
    }

    @Override
    public void run()
    {
        CreateMessageActivity_.callSuperOnEvent(activity, event);
    }
}
