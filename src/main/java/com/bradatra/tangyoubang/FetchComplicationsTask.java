/*
 * Defers the argument-free ApiClient.superFetchComplications onto the background executor, holding
 * only the owning client.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchComplications on the background executor.
 */
class FetchComplicationsTask extends BackgroundExecutor.Task
{

    final ApiClient owner;

    FetchComplicationsTask(ApiClient apiclient, String s, int i, String s1)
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
            UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread currentThread = Thread.currentThread();
            uncaughtExceptionHandler.uncaughtException(currentThread, t);
        }
    }
}
