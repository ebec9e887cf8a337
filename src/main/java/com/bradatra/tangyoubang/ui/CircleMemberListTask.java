/*
 * Holds a CircleMemberActivity_ and a MemberListEvent and, when run, passes both to
 * CircleMemberActivity_.callSuperOnEvent so the member list is handled then.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.MemberListEvent;

class CircleMemberListTask
    implements Runnable
{

    final CircleMemberActivity_ activity;
    final MemberListEvent event;

    CircleMemberListTask(CircleMemberActivity_ circlememberactivity_, MemberListEvent memberlistevent)
    {
        activity = circlememberactivity_;
        event = memberlistevent;
    }

    @Override
    public void run()
    {
        CircleMemberActivity_.callSuperOnEvent(activity, event);
    }
}
