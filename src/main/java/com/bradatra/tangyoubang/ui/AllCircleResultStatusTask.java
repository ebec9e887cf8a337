/*
 * Holds an AllCircleActivity_ and a ResultStatus, and when run forwards them to
 * AllCircleActivity_.access$3400 so the status is handled at execution time.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ResultStatus;

class AllCircleResultStatusTask
    implements Runnable
{

    final AllCircleActivity_ activity;
    final ResultStatus status;

    AllCircleResultStatusTask(AllCircleActivity_ allcircleactivity_, ResultStatus resultstatus)
    {
        activity = allcircleactivity_;
        status = resultstatus;
    }

    @Override
    public void run()
    {
        AllCircleActivity_.access$3400(activity, status);
    }
}
