/*
 * Defers an article fetch to a background thread: execute gives the stored ApiClient, two strings
 * and two ints to the static ApiClient.callSuperFetchArticles, which takes owner as its first
 * argument rather than being called on it.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchArticles on the background executor.
 */
class FetchArticlesTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final String firstString;

    final String secondString;

    final int firstInt;

    final int secondInt;

    FetchArticlesTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, String firstString, String secondString, int firstInt, int secondInt) {
        // Task reads id, priority and tag as id, delay and serial, so priority delays the start
        // rather than ranking the task.
        super(id, priority, tag);
        this.owner = owner;
        this.firstString = firstString;
        this.secondString = secondString;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public void execute() {
        try {
            // Each pair shares a type, so a swap within it compiles; keep constructor order.
            com.bradatra.tangyoubang.ApiClient.callSuperFetchArticles(owner, firstString, secondString, firstInt, secondInt);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
