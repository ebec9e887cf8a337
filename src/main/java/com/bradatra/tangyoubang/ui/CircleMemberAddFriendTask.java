/*
 * Carries an AddFriendEvent for a CircleMemberActivity_ and, when run, hands the activity and
 * event to CircleMemberActivity_.callSuperOnEvent, deferring delivery to the executor.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.AddFriendEvent;

class CircleMemberAddFriendTask
    implements Runnable
{

    final CircleMemberActivity_ activity;
    final AddFriendEvent event;

    CircleMemberAddFriendTask(CircleMemberActivity_ circlememberactivity_, AddFriendEvent addfriendevent)
    {
        activity = circlememberactivity_;
        event = addfriendevent;
    }

    @Override
    public void run()
    {
        CircleMemberActivity_.callSuperOnEvent(activity, event);
    }
}
