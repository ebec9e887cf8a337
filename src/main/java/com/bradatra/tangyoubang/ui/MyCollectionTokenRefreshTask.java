package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Holds a RefreshAccessTokenEvent and passes it to onEvent on the activity when
 * run.
 */
class MyCollectionTokenRefreshTask implements Runnable
{
    private final MyCollectionActivity_ activity;

    private final RefreshAccessTokenEvent event;

    MyCollectionTokenRefreshTask(MyCollectionActivity_ activity, RefreshAccessTokenEvent event)
    {
        this.activity = activity;
        this.event = event;
    }

    public void run()
    {
        this.activity.onEvent(this.event);
    }
}
