/*
 * Pairs a CirCleIntroduceActivity_ with a RefreshAccessTokenEvent and, when run, calls
 * superOnEvent on that activity with the event, deferring delivery until the Runnable is executed.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class CircleIntroduceRefreshTokenTask
    implements Runnable
{

    final CirCleIntroduceActivity_ activity;
    final RefreshAccessTokenEvent event;

    CircleIntroduceRefreshTokenTask(CirCleIntroduceActivity_ circleintroduceactivity_, RefreshAccessTokenEvent refreshaccesstokenevent)
    {
        activity = circleintroduceactivity_;
        event = refreshaccesstokenevent;
    }

    @Override
    public void run()
    {
        activity.superOnEvent(event);
    }
}
