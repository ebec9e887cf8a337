/*
 * Stores three ints and an ApiClient. Once the background executor calls execute, the ints go to
 * superLoadNotifications in the order j, k, l.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs SocialApiClient.loadNotifications on the background executor.
 */
class LoadNotificationsTask extends BackgroundExecutor.Task
{

	final int firstInt;
	final int secondInt;
	final int thirdInt;
	final ApiClient owner;

	LoadNotificationsTask(ApiClient apiclient, String s, int i, String s1, int j, int k, int l)
	{
		// s, i and s1 are passed unchanged to BackgroundExecutor.Task, and this class never reads
		// them again.
		super(s, i, s1);
		owner = apiclient;
		firstInt = j;
		secondInt = k;
		thirdInt = l;
	}

	@Override
	public void execute()
	{
		try
		{
            // All three arguments are ints, so a swapped order would still compile; keep it
            // matching the constructor.
            owner.superLoadNotifications(firstInt, secondInt, thirdInt);
            return;
		} catch (Throwable throwable) {
            // Any Throwable, Errors included, goes to the default uncaught-exception handler for
            // this thread.
            UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
			uncaughtexceptionhandler.uncaughtException(thread, throwable);
		}
	}
}
