/*
 * Carries a RefreshAccessTokenEvent for a CreateMessageActivity_ and, when run, passes the
 * activity and event to CreateMessageActivity_.callSuperOnEvent so the refresh is handled at
 * execution time.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class CreateMessageRefreshTokenTask
    implements Runnable
{

    final CreateMessageActivity_ activity;
    final RefreshAccessTokenEvent event;

    CreateMessageRefreshTokenTask(CreateMessageActivity_ createmessageactivity_, RefreshAccessTokenEvent refreshaccesstokenevent)
    {
        activity = createmessageactivity_;
        event = refreshaccesstokenevent;
    }

    @Override
    public void run()
    {
        CreateMessageActivity_.callSuperOnEvent(activity, event);
    }
}
