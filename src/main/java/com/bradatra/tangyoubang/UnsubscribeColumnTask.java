/*
 * Defers one call to owner.superUnsubscribeColumn with the int captured at construction. Any
 * Throwable it raises is sent to the default uncaught-exception handler instead of leaving
 * execute().
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.unsubscribeColumn on the background executor.
 */
class UnsubscribeColumnTask extends BackgroundExecutor.Task
{

    final int intValue;
    final ApiClient owner;

    /**
     * The first int goes to BackgroundExecutor.Task along with s and s1; only the second, j, is
     * kept as intValue.
     */
    UnsubscribeColumnTask(ApiClient apiclient, String s, int i, String s1, int j)
    {
        super(s, i, s1);
        owner = apiclient;
        intValue = j;
    }

    @Override
    public void execute()
    {
        try
        {
            owner.superUnsubscribeColumn(intValue);
            return;
        } catch (Throwable throwable) {
            // Any Throwable, Errors included, goes to the default uncaught-exception handler for
            // this thread.
            UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
