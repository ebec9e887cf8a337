/*
 * Defers the argument-free ApiClient.superFetchExerciseCategories onto the background executor,
 * keeping only the owning client.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchExerciseCategories on the background executor.
 */
class FetchExerciseCategoriesTask extends BackgroundExecutor.Task
{

    final ApiClient owner;

    FetchExerciseCategoriesTask(ApiClient apiclient, String s, int i, String s1)
    {
        super(s, i, s1);
        owner = apiclient;
    }

    @Override
    public void execute()
    {
        try
        {
            owner.superFetchExerciseCategories();
            return;
        } catch (Throwable throwable) {
            // A failure in the call is caught here and reported through the default
            // uncaught-exception handler with the current thread instead of propagating out of
            // execute.
            UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
