/*
 * Keeps an AskDoctorActivity_ and a RefreshAccessTokenEvent together and, when run, delivers the
 * event by calling superOnEvent on that activity.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class AskDoctorRefreshTokenTask
    implements Runnable
{

    final AskDoctorActivity_ activity;
    final RefreshAccessTokenEvent event;

    AskDoctorRefreshTokenTask(AskDoctorActivity_ askdoctoractivity_, RefreshAccessTokenEvent refreshaccesstokenevent)
    {
        activity = askdoctoractivity_;
        event = refreshaccesstokenevent;
    }

    @Override
    public void run()
    {
        // The event is forwarded as given; no null check is made.
        activity.superOnEvent(event);
    }
}
