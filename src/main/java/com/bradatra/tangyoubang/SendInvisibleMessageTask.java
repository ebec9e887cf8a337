/*
 * Defers a call to superSendInvisibleMessage on the owning ApiClient with five strings, a boolean
 * and a raw List captured at construction. execute passes them in constructor order and sends any
 * Throwable to the default uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.sendInvisibleMessage on the background executor.
 */
class SendInvisibleMessageTask extends BackgroundExecutor.Task
{

    final boolean flag;
    final List list;
    final ApiClient owner;
    final String firstString;
    final String fourthString;
    final String fifthString;
    final String secondString;
    final String thirdString;

    SendInvisibleMessageTask(ApiClient apiclient, String s, int i, String s1, String s2, String s3, String s4, String s5, 
            String s6, boolean flag1, List list1)
    {
        super(s, i, s1);
        owner = apiclient;
        firstString = s2;
        secondString = s3;
        thirdString = s4;
        fourthString = s5;
        fifthString = s6;
        // flag1 and list1 come after the five strings in both the constructor and the call; the
        // list is stored as given, not copied.
        flag = flag1;
        list = list1;
    }

    @Override
    public void execute()
    {
        try
        {
            owner.superSendInvisibleMessage(firstString, secondString, thirdString, fourthString, fifthString, flag, list);
            return;
        } catch (Throwable throwable) {
            UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
