/*
 * Queued second hop: reads the activity and message back from its ErrorPost and calls handleError
 * with them.
 */
package com.bradatra.tangyoubang.ui;

class TangYouInfoErrorTask implements Runnable
{
    final TangYouInfoErrorPost postTask;
    
    TangYouInfoErrorTask(TangYouInfoErrorPost postTask_)
    {
        postTask = postTask_;
    }

    @Override
    public void run() {
        postTask.activity.handleError(postTask.message);
        
    }
    
}
