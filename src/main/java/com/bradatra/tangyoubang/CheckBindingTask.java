/*
 * Queues a binding check for a background thread: the constructor stores an ApiClient and two
 * strings, and execute passes them to superCheckBinding in the order they were given, reporting
 * any failure instead of throwing it.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.checkBinding on the background executor.
 */
class CheckBindingTask extends BackgroundExecutor.Task
{
    final String firstString;
    final String secondString;
    final ApiClient owner;

    CheckBindingTask(ApiClient apiclient, String s, int i, String s1, String s2, String s3)
    {
        // Task takes s as the id, i as the delay and s1 as the serial; tasks sharing a serial run
        // one at a time.
        super(s, i, s1);
        owner = apiclient;
        firstString = s2;
        secondString = s3;
    }

    @Override
    public void execute()
    {
        try
        {
            owner.superCheckBinding(firstString, secondString);
            return;
        }
        catch (Throwable throwable)
        {
            // Any Throwable, Errors included, goes to the default uncaught-exception handler with
            // the current thread.
            UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            uncaughtexceptionhandler.uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
