/*
 * Defers one call to superPostMissions on the owning ApiClient with a single string chosen at
 * construction; any Throwable it raises goes to the default uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.postMissions on the background executor.
 */
class PostMissionsTask
    extends BackgroundExecutor.Task
{

    final String string;
    final ApiClient owner;

    PostMissionsTask(ApiClient apiclient, String s, int i, String s1, String s2)
    {
        // s, i and s1 belong to BackgroundExecutor.Task; only s2 is the payload passed on in
        // execute.
        super(s, i, s1);
        owner = apiclient;
        string = s2;
    }

    @Override
    public void execute()
    {
        try
        {
            owner.superPostMissions(string);
            return;
        } catch (Throwable throwable) {
            UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
