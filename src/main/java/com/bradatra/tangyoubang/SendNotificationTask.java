/*
 * Defers a call to superSendNotification on the owning ApiClient with four strings, three ints, a
 * boolean and a raw List captured at construction; any Throwable goes to the default
 * uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.sendNotification on the background executor.
 */
class SendNotificationTask extends BackgroundExecutor.Task
{

    final int firstInt;
    final boolean flag;
    final List list;
    final ApiClient owner;
    final int secondInt;
    final int thirdInt;
    final String firstString;
    final String fourthString;
    final String secondString;
    final String thirdString;

    SendNotificationTask(ApiClient apiclient, String s, int i, String s1, String s2, String s3, String s4, String s5, 
            int j, int k, boolean flag1, List list1, int l)
    {
        // The first int, i, is BackgroundExecutor.Task's; j, k and l are payload, with l last in
        // both the constructor and the call, after the list.
        super(s, i, s1);
        owner = apiclient;
        firstString = s2;
        secondString = s3;
        thirdString = s4;
        fourthString = s5;
        firstInt = j;
        secondInt = k;
        flag = flag1;
        list = list1;
        thirdInt = l;
    }

    @Override
    public void execute()
    {
        try
        {
            // firstInt and secondInt are adjacent ints, so swapping them would compile unnoticed.
            owner.superSendNotification(firstString, secondString, thirdString, fourthString, firstInt, secondInt, flag, list, thirdInt);
            return;
        } catch (Throwable throwable) {
            UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
