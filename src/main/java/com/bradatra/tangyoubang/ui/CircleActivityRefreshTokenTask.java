/*
 * Holds a CircleActivity_ and a RefreshAccessTokenEvent and, when run, calls superOnEvent on that
 * activity with the event, unchanged.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class CircleActivityRefreshTokenTask
    implements Runnable
{

    final CircleActivity_ activity;
    final RefreshAccessTokenEvent event;

    CircleActivityRefreshTokenTask(CircleActivity_ circleactivity_, RefreshAccessTokenEvent refreshaccesstokenevent)
    {
        activity = circleactivity_;
        event = refreshaccesstokenevent;
    }

    @Override
    public void run()
    {
        // No null check; the event is forwarded as given.
        activity.superOnEvent(event);
    }
}
