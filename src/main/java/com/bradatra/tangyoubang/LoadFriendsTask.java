/*
 * Holds five ints and one string for ApiClient.superLoadFriends and replays them on the background
 * executor.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs SocialApiClient.loadFriends on the background executor.
 */
class LoadFriendsTask extends BackgroundExecutor.Task
{

    final int fifthInt;
    final int firstInt;
    final int fourthInt;
    final int secondInt;
    final String string;
    final int thirdInt;
    final ApiClient owner;

    /**
     * The string sits third: j and k go to firstInt and secondInt, s2 to string, and l, i1, j1 to
     * thirdInt, fourthInt and fifthInt; execute keeps that same interleaved order, and any swap
     * among the ints would still compile.
     */
    LoadFriendsTask(ApiClient apiclient, String s, int i, String s1, int j, int k, String s2, int l, 
            int i1, int j1)
    {
        super(s, i, s1);
        owner = apiclient;
        firstInt = j;
        secondInt = k;
        string = s2;
        thirdInt = l;
        fourthInt = i1;
        fifthInt = j1;
    }

    @Override
    public void execute()
    {
        try
        {
            owner.superLoadFriends(firstInt, secondInt, string, thirdInt, fourthInt, fifthInt);
            return;
        } catch (Throwable throwable) {
            UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
