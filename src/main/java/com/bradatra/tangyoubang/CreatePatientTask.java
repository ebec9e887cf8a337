/*
 * Queues patient creation for a background thread: the constructor keeps an ApiClient and two
 * strings, and execute passes them in stored order to superCreatePatient, catching and reporting
 * any failure instead of letting it escape the worker.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.createPatient on the background executor.
 */
class CreatePatientTask extends BackgroundExecutor.Task
{

    final String firstString;
    final String secondString;
    final ApiClient owner;

    CreatePatientTask(ApiClient apiclient, String s, int i, String s1, String s2, String s3)
    {
        // Task takes s as the id, i as the delay and s1 as the serial; a shared serial makes tasks
        // run one at a time.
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
            owner.superCreatePatient(firstString, secondString);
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
