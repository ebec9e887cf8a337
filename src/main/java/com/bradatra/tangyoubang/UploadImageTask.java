/*
 * Holds an ApiClient and two strings until execute() runs, then calls owner.superUploadImage with
 * them in constructor order. A Throwable from that call goes to the default uncaught-exception
 * handler.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.uploadImage on the background executor.
 */
class UploadImageTask extends BackgroundExecutor.Task
{

    final String firstString;
    final String secondString;
    final ApiClient owner;

    /**
     * s, i and s1 go to BackgroundExecutor.Task, while s2 and s3 become firstString and
     * secondString. Both are Strings, so swapping them would still compile.
     */
    UploadImageTask(ApiClient apiclient, String s, int i, String s1, String s2, String s3)
    {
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
            owner.superUploadImage(firstString, secondString);
        } catch (Throwable t) {
            // Any Throwable, Errors included, goes to the default uncaught-exception handler for
            // this thread.
            UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread currentThread = Thread.currentThread();
            uncaughtExceptionHandler.uncaughtException(currentThread, t);
        }
    }
}
