/*
 * Posted by TangyouBroadCastErrorPost; when run, it calls handleError on that post's activity with
 * that post's message.
 */
package com.bradatra.tangyoubang.ui;

class TangyouBroadCastErrorTask implements Runnable
{
    final TangyouBroadCastErrorPost postTask;
    
    TangyouBroadCastErrorTask(TangyouBroadCastErrorPost postTask_)
    {
        postTask = postTask_;
    }

    @Override
    public void run() {
        postTask.activity.handleError(postTask.message);
        
    }
    
}
