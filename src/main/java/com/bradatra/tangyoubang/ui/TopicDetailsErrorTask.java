/*
 * Posted by TopicDetailsErrorPost; when run, it passes that post's activity and message to the
 * static dispatchToSuper.
 */
package com.bradatra.tangyoubang.ui;

class TopicDetailsErrorTask implements Runnable
{
    final TopicDetailsErrorPost postTask;
    
    TopicDetailsErrorTask(TopicDetailsErrorPost postTask_)
    {
        postTask = postTask_;
    }

    @Override
    public void run() {
        TopicDetailsActivity_.dispatchToSuper(postTask.activity, postTask.message);
        
    }
    
}
