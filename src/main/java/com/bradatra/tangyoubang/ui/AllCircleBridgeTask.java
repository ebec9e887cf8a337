/*
 * Wraps an AllCircleErrorRunnable and, when run, passes that runnable's activity and message to
 * AllCircleActivity_.access$2700.
 */
package com.bradatra.tangyoubang.ui;

class AllCircleBridgeTask
    implements Runnable
{

    final AllCircleErrorRunnable errorRunnable;

    AllCircleBridgeTask(AllCircleErrorRunnable allcircleerrorrunnable)
    {
        errorRunnable = allcircleerrorrunnable;
    }

    @Override
    public void run()
    {
        // Both values are read from errorRunnable when run executes, not when this task is built.
        AllCircleActivity_.access$2700(errorRunnable.activity, errorRunnable.message);
    }
}
