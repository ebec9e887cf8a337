/*
 * Pairs a CreateInfoActivity_ with a RefreshAccessTokenEvent and, when run, passes both to
 * CreateInfoActivity_.callSuperOnEvent, deferring delivery until the Runnable is executed.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class CreateInfoRefreshTokenTask
    implements Runnable
{

    final CreateInfoActivity_ activity;
    final RefreshAccessTokenEvent event;

    CreateInfoRefreshTokenTask(CreateInfoActivity_ createinfoactivity_, RefreshAccessTokenEvent refreshaccesstokenevent)
    {
        activity = createinfoactivity_;
        event = refreshaccesstokenevent;
    }

    @Override
    public void run()
    {
        CreateInfoActivity_.callSuperOnEvent(activity, event);
    }
}
