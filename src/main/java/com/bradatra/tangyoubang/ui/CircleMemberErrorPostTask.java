/*
 * Delivers the message of a CircleMemberErrorTask by passing that task's activity and message to
 * CircleMemberActivity_.callSuperOnEvent.
 */
package com.bradatra.tangyoubang.ui;

class CircleMemberErrorPostTask
    implements Runnable
{

    final CircleMemberErrorTask errorTask;

    CircleMemberErrorPostTask(CircleMemberErrorTask circlemembererrortask)
    {
        errorTask = circlemembererrortask;
    }

    @Override
    public void run()
    {
        CircleMemberActivity_.callSuperOnEvent(errorTask.activity, errorTask.message);
    }

}
