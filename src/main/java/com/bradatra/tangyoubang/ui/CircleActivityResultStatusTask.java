/*
 * Pairs a CircleActivity_ with a ResultStatus and, when run, delivers the status by calling the
 * activity's superOnEvent with it.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ResultStatus;

class CircleActivityResultStatusTask
    implements Runnable
{

    final CircleActivity_ activity;
    final ResultStatus status;

    CircleActivityResultStatusTask(CircleActivity_ circleactivity_, ResultStatus resultstatus)
    {
        activity = circleactivity_;
        status = resultstatus;
    }

    @Override
    public void run()
    {
        activity.superOnEvent(status);
    }
}
