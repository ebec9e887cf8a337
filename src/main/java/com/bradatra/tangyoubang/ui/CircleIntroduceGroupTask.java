/*
 * Holds a CirCleIntroduceActivity_ and a Group and, when run, calls superOnEvent on the activity
 * with that Group.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.Group;

class CircleIntroduceGroupTask
    implements Runnable
{

    final CirCleIntroduceActivity_ activity;
    final Group group;

    CircleIntroduceGroupTask(CirCleIntroduceActivity_ circleintroduceactivity_, Group group1)
    {
        activity = circleintroduceactivity_;
        group = group1;
    }

    @Override
    public void run()
    {
        // The Group overload is chosen by the field's declared type.
        activity.superOnEvent(group);
    }
}
