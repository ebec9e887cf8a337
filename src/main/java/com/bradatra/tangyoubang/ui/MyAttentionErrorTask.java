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
        // Delivers the error at once, in the order this task was posted.
        new MyAttentionErrorPostTask(this).run();
    }
}
