/*
 * Holds five strings until the executor runs this task, then passes them to superLoginQq on the
 * owning ApiClient. Any Throwable from that call goes to the default uncaught-exception handler
 * instead of leaving execute.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.loginQq on the background executor.
 */
class LoginQqTask extends BackgroundExecutor.Task
{

    final ApiClient owner;
    final String firstString;
    final String fourthString;
    final String fifthString;
    final String secondString;
    final String thirdString;

    LoginQqTask(ApiClient apiclient, String s, int i, String s1, String s2, String s3, String s4, String s5, 
            String s6)
    {
        super(s, i, s1);
        owner = apiclient;
        // Fields are declared in a different order, but s2 to s6 land in first to fifth, and
        // execute passes them back in that same order.
        firstString = s2;
        secondString = s3;
        thirdString = s4;
        fourthString = s5;
        fifthString = s6;
    }

    @Override
    public void execute()
    {
        try
        {
            owner.superLoginQq(firstString, secondString, thirdString, fourthString, fifthString);
            return;
        } catch (Throwable throwable) {
            UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
