/*
 * Holds the eleven arguments of one ApiClient.superCreateTopic call (five strings, a List, four
 * ints and a boolean) and replays them on the background executor.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.createTopic on the background executor.
 */
class CreateTopicTask extends BackgroundExecutor.Task
{

    final boolean flag;
    final int fourthInt;
    final List list;
    final ApiClient owner;
    final String firstString;
    final String fourthString;
    final String fifthString;
    final int index;
    final int offset;
    final int thirdInt;
    final String secondString;
    final String thirdString;

    /**
     * After the three BackgroundExecutor.Task values, arguments map by position: s2, s3, s4 to
     * firstString through thirdString, list1 to list, s5, s6 to fourthString and fifthString, j,
     * k, l to index, offset and thirdInt, flag1 to flag and i1 to fourthInt.
     */
    CreateTopicTask(ApiClient apiclient, String s, int i, String s1, String s2, String s3, String s4, List list1, 
            String s5, String s6, int j, int k, int l, boolean flag1, int i1)
    {
        super(s, i, s1);
        owner = apiclient;
        firstString = s2;
        secondString = s3;
        thirdString = s4;
        list = list1;
        fourthString = s5;
        fifthString = s6;
        index = j;
        offset = k;
        thirdInt = l;
        flag = flag1;
        fourthInt = i1;
    }

    @Override
    public void execute()
    {
        try
        {
            // Arguments go in exactly the constructor's order; the field holds the caller's List
            // reference, so changes made to it before the task runs are what this call sees.
            owner.superCreateTopic(firstString, secondString, thirdString, list, fourthString, fifthString, index, offset, thirdInt, flag, fourthInt);
            return;
        } catch (Throwable throwable) {
            UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
