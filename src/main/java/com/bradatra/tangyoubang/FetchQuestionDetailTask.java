/*
 * Holds two strings and four ints for ApiClient.superFetchQuestionDetail and replays them on the
 * background executor.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchQuestionDetail on the background executor.
 */
class FetchQuestionDetailTask extends BackgroundExecutor.Task
{

    final int firstInt;
    final String firstString;
    final int fourthInt;
    final int secondInt;
    final String secondString;
    final int thirdInt;
    final ApiClient owner;

    /**
     * Positional mapping: s2 and s3 go to firstString and secondString, and j, k, l, i1 go to
     * firstInt through fourthInt; with four ints in a row, a transposed assignment here would
     * compile and put values in the wrong slots, so keep it aligned with the call below.
     */
    FetchQuestionDetailTask(ApiClient apiclient, String s, int i, String s1, String s2, String s3, int j, int k, int l, int i1)
    {
        super(s, i, s1);
        owner = apiclient;
        firstString = s2;
        secondString = s3;
        firstInt = j;
        secondInt = k;
        thirdInt = l;
        fourthInt = i1;
    }

    @Override
    public void execute()
    {
        try
        {
            owner.superFetchQuestionDetail(firstString, secondString, firstInt, secondInt, thirdInt, fourthInt);
            return;
        } catch (Throwable throwable) {
            UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
