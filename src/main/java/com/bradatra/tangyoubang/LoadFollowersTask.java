/*
 * Holds four ints and one string for ApiClient.superLoadFollowers and replays them on the
 * background executor.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs SocialApiClient.loadFollowers on the background executor.
 */
class LoadFollowersTask extends BackgroundExecutor.Task
{

    final int firstInt;
    final int fourthInt;
    final String string;
    final int secondInt;
    final int thirdInt;
    final ApiClient owner;

    /**
     * The string sits second: j goes to firstInt, s2 to string, and k, l, i1 to secondInt,
     * thirdInt and fourthInt; execute passes them in exactly that interleaved order, so a mismatch
     * with the target's parameters would only show at run time if two ints swap.
     */
    LoadFollowersTask(ApiClient apiclient, String s, int i, String s1, int j, String s2, int k, int l, 
            int i1)
    {
        super(s, i, s1);
        owner = apiclient;
        firstInt = j;
        string = s2;
        secondInt = k;
        thirdInt = l;
        fourthInt = i1;
    }

    @Override
    public void execute()
    {
        try
        {
            owner.superLoadFollowers(firstInt, string, secondInt, thirdInt, fourthInt);
            return;
        } catch (Throwable throwable) {
            UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
