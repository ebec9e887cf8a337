/*
 * Keeps a CircleActivity_ and a CircleOfTopicsEvent together and, when run, passes the event to
 * that activity's superOnEvent, so handling happens when executed.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.CircleOfTopicsEvent;

class CircleActivityTopicsTask
    implements Runnable
{

    final CircleActivity_ activity;
    final CircleOfTopicsEvent event;

    CircleActivityTopicsTask(CircleActivity_ circleactivity_, CircleOfTopicsEvent circleoftopicsevent)
    {
        activity = circleactivity_;
        event = circleoftopicsevent;
    }

    @Override
    public void run()
    {
        activity.superOnEvent(event);
    }
}
