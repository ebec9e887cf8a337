/*
 * Holds three ints and two strings for ApiClient.superLoadActorDialogueInfos and replays them on
 * the background executor.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs SocialApiClient.loadActorDialogueInfos on the background executor.
 */
class LoadActorDialogueInfosTask extends BackgroundExecutor.Task
{

    final int firstInt;
    final String firstString;
    final int secondInt;
    final String secondString;
    final int thirdInt;
    final ApiClient owner;

    /**
     * Here the ints come first: j, k, l map to firstInt, secondInt and thirdInt, and s2, s3 map to
     * firstString and secondString, which is also the order execute passes them, unlike
     * string-first tasks such as FetchPostsTask.
     */
    LoadActorDialogueInfosTask(ApiClient apiclient, String s, int i, String s1, int j, int k, int l, String s2, String s3)
    {
        super(s, i, s1);
        owner = apiclient;
        firstInt = j;
        secondInt = k;
        thirdInt = l;
        firstString = s2;
        secondString = s3;
    }

    @Override
    public void execute()
    {
        try
        {
            owner.superLoadActorDialogueInfos(firstInt, secondInt, thirdInt, firstString, secondString);
            return;
        } catch (Throwable throwable) {
            UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
