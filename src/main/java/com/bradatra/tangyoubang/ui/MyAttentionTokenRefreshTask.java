package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Holds a RefreshAccessTokenEvent and passes it to callSuperOnEvent on the activity when
 * run.
 */
class MyAttentionTokenRefreshTask implements Runnable
{
    private final MyAttentionActivity_ activity;

    private final RefreshAccessTokenEvent event;

    MyAttentionTokenRefreshTask(MyAttentionActivity_ activity, RefreshAccessTokenEvent event)
    {
        this.activity = activity;
        this.event = event;
    }

    public void run()
    {
        this.activity.callSuperOnEvent(this.event);
    }
}
