package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs owner.superFetchComplications with no arguments on the background executor.
 */
class DirectTaskB extends BackgroundExecutor.Task
{

    final ApiClient owner;

    DirectTaskB(ApiClient apiclient, String s, int i, String s1)
    {
        super(s, i, s1);
        owner = apiclient;
    }

    @Override
    public void execute()
    {
        try
        {
            owner.superFetchComplications();
        } catch (Throwable t) {
            // Any Throwable, Errors included, goes to the default uncaught-exception handler for
            // this thread.
            UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread currentThread = Thread.currentThread();
            uncaughtExceptionHandler.uncaughtException(currentThread, t);
        }
    }
}
