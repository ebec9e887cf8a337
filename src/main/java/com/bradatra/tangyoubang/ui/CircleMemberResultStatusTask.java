/*
 * Carries a RefreshAccessTokenEvent for a CircleMemberActivity_ and, when run, passes the activity
 * and event to CircleMemberActivity_.callSuperOnEvent.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class CircleMemberResultStatusTask
    implements Runnable
{

    final CircleMemberActivity_ activity;
    final RefreshAccessTokenEvent event;

    CircleMemberResultStatusTask(CircleMemberActivity_ circlememberactivity_, RefreshAccessTokenEvent refreshaccesstokenevent)
    {
        activity = circlememberactivity_;
        event = refreshaccesstokenevent;
    }

    @Override
    public void run()
    {
        // The RefreshAccessTokenEvent overload is chosen by the field's declared type.
        CircleMemberActivity_.callSuperOnEvent(activity, event);
    }
}
