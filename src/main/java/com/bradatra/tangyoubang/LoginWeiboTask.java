/*
 * Defers a call to superLoginWeibo on the owning ApiClient, with five strings fixed at
 * construction, until the background executor runs this task.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.loginWeibo on the background executor.
 */
class LoginWeiboTask extends BackgroundExecutor.Task
{

    final ApiClient owner;
    final String firstString;
    final String fourthString;
    final String fifthString;
    final String secondString;
    final String thirdString;

    LoginWeiboTask(ApiClient apiclient, String s, int i, String s1, String s2, String s3, String s4, String s5, 
            String s6)
    {
        // id, the int and tag go unchanged to BackgroundExecutor.Task; only the remaining six
        // arguments are kept here.
        super(s, i, s1);
        owner = apiclient;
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
            owner.superLoginWeibo(firstString, secondString, thirdString, fourthString, fifthString);
        } catch (Throwable throwable) {
            // A failure is reported through the default handler rather than escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
