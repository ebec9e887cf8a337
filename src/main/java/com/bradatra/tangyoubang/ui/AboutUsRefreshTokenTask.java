/*
 * Pairs an AboutUsActivity_ with a RefreshAccessTokenEvent so the event can be delivered later,
 * through AboutUsActivity_.callSuperOnEvent, whenever some caller executes this Runnable.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class AboutUsRefreshTokenTask
    implements Runnable
{

    final AboutUsActivity_ activity;
    final RefreshAccessTokenEvent event;

    AboutUsRefreshTokenTask(AboutUsActivity_ aboutusactivity_, RefreshAccessTokenEvent refreshaccesstokenevent)
    {
        activity = aboutusactivity_;
        event = refreshaccesstokenevent;
    }

    @Override
    public void run()
    {
        // Nothing is checked here: a null activity or event is passed on as given.
        AboutUsActivity_.callSuperOnEvent(activity, event);
    }
}
