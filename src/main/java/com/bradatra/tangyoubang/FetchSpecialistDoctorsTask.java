/*
 * Captures an ApiClient and two ints, the constructor's last two parameters, and on execute passes
 * them as j then k to owner.superFetchSpecialistDoctors; any Throwable is caught and reported to
 * the default uncaught-exception handler with the current thread.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchSpecialistDoctors on the background executor.
 */
class FetchSpecialistDoctorsTask extends BackgroundExecutor.Task
{

    final int firstInt;
    final int secondInt;
    final ApiClient owner;

    FetchSpecialistDoctorsTask(ApiClient apiclient, String s, int i, String s1, int j, int k)
    {
        // s, i and s1 configure the library Task; only j and k reach the fetch.
        super(s, i, s1);
        owner = apiclient;
        firstInt = j;
        secondInt = k;
    }

    @Override
    public void execute()
    {
        try
        {
            owner.superFetchSpecialistDoctors(firstInt, secondInt);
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
