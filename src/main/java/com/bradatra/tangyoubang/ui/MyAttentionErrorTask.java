package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class MyAttentionErrorTask implements Runnable
{
    final MyAttentionActivity_ activity;

    final ErrorMessage message;

    MyAttentionErrorTask(MyAttentionActivity_ activity, ErrorMessage message)
    {
        this.activity = activity;
        this.message = message;
    }

    public void run()
    {
        // Delivery is deferred: a second task goes onto the activity's handler queue.
        this.activity.handler_.post(new MyAttentionErrorPostTask(this));
    }
}
