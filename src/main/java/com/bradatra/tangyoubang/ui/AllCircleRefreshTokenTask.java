/*
 * Keeps an AllCircleActivity_ and a RefreshAccessTokenEvent together until run, which passes both
 * to AllCircleActivity_.access$3300.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class AllCircleRefreshTokenTask
    implements Runnable
{

    final AllCircleActivity_ activity;
    final RefreshAccessTokenEvent event;

    AllCircleRefreshTokenTask(AllCircleActivity_ allcircleactivity_, RefreshAccessTokenEvent refreshaccesstokenevent)
    {
        activity = allcircleactivity_;
        event = refreshaccesstokenevent;
    }

    @Override
    public void run()
    {
        // The refresh event is forwarded as given; a null event or activity is not caught here.
        AllCircleActivity_.access$3300(activity, event);
    }
}
