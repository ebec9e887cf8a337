/*
 * Delivers the message of a CircleActivityErrorTask by calling superOnEvent on that task's
 * activity when run.
 */
package com.bradatra.tangyoubang.ui;

class CircleActivityErrorPostTask
    implements Runnable
{

    final CircleActivityErrorTask errorTask;

    CircleActivityErrorPostTask(CircleActivityErrorTask circleactivityerrortask)
    {
        errorTask = circleactivityerrortask;
    }

    @Override
    public void run()
    {
        // activity and message are read from errorTask at run time.
        errorTask.activity.superOnEvent(errorTask.message);
    }

}
