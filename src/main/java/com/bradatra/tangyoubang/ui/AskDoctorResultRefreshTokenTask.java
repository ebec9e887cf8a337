/*
 * Pairs an AskDoctorResultActivity_ with a RefreshAccessTokenEvent and, when run, calls
 * superOnEvent on that activity with the event, deferring delivery to the Runnable's executor.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class AskDoctorResultRefreshTokenTask
    implements Runnable
{

    final AskDoctorResultActivity_ activity;
    final RefreshAccessTokenEvent event;

    AskDoctorResultRefreshTokenTask(AskDoctorResultActivity_ askdoctorresultactivity_, RefreshAccessTokenEvent refreshaccesstokenevent)
    {
        activity = askdoctorresultactivity_;
        event = refreshaccesstokenevent;
    }

    @Override
    public void run()
    {
        activity.superOnEvent(event);
    }
}
