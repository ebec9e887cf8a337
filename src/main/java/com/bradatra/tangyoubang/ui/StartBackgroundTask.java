package com.bradatra.tangyoubang.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs callSuperNavigateNext. The id, delay and serial values go to
 * BackgroundExecutor.Task unchanged.
 */
class StartBackgroundTask extends BackgroundExecutor.Task {

    final StartActivity_ activity;

    StartBackgroundTask(StartActivity_ activity, String id, int delay, String serial)
    {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute()
    {
        // Any Throwable, Errors included, goes to the default uncaught-exception handler for the
        // current thread. The return keeps a normal finish from reaching that handler.
        try
        {
            this.activity.callSuperNavigateNext();
            return;
        }
        catch (Throwable throwable)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
