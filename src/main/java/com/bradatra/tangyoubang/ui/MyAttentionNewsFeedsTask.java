/*
 * Wraps a NewsFeedsEvent in a Runnable so the activity call runs on the thread that executes it,
 * not where the task is created.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.NewsFeedsEvent;

/**
 * Holds a NewsFeedsEvent and passes it to callSuperOnEvent when run.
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
        this.activity.callSuperOnEvent(this.event);
    }
}
