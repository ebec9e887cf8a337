/*
 * Pairs an AllCircleActivity_ with a CircleListEvent and, when run, hands both to
 * AllCircleActivity_.access$3200, so delivery happens whenever this Runnable is executed.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.CircleListEvent;

class AllCircleListEventTask
    implements Runnable
{

    final AllCircleActivity_ activity;
    final CircleListEvent event;

    AllCircleListEventTask(AllCircleActivity_ allcircleactivity_, CircleListEvent circlelistevent)
    {
        activity = allcircleactivity_;
        event = circlelistevent;
    }

    @Override
    public void run()
    {
        // The event is passed on unchanged, with no null check.
        AllCircleActivity_.access$3200(activity, event);
    }
}
