package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.NewsFeedsEvent;

/**
 * Holds a NewsFeedsEvent and passes it to onNewsFeedsEvent when run.
 */
class MyAttentionNewsFeedsTask implements Runnable
{
    private final MyAttentionActivity_ activity;

    private final NewsFeedsEvent event;

    MyAttentionNewsFeedsTask(MyAttentionActivity_ activity, NewsFeedsEvent event)
    {
        this.activity = activity;
        this.event = event;
    }

    public void run()
    {
        this.activity.onNewsFeedsEvent(this.event);
    }
}
