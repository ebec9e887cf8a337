package com.bradatra.tangyoubang.ui;

/**
 * Reads activity and message from the wrapped AllCircleErrorRunnable at run time.
 */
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
        AllCircleActivity_.callSuperOnErrorMessage(errorRunnable.activity, errorRunnable.message);
    }
}
