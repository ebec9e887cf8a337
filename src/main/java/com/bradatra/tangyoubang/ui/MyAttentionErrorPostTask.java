/*
 * Reads the activity and message from its MyAttentionErrorTask and passes the message to
 * callSuperOnEvent.
 */
package com.bradatra.tangyoubang.ui;

class MyAttentionErrorPostTask implements Runnable
{
    private final MyAttentionErrorTask task;

    MyAttentionErrorPostTask(MyAttentionErrorTask task)
    {
        this.task = task;
    }

    public void run()
    {
        task.activity.callSuperOnEvent(task.message);
    }
}
