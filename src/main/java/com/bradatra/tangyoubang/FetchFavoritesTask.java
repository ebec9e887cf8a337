/*
 * Captures an ApiClient, three Strings and a boolean at construction; execute passes all of them,
 * in that order, to the static ApiClient.callSuperFetchFavorites, and any Throwable it raises is
 * handed to the default uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchFavorites on the background executor.
 */
class FetchFavoritesTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final String firstString;

    final String secondString;

    final String thirdString;

    /**
     * Forwarded untouched as the last argument; this class never reads it otherwise.
     */
    final boolean flag;

    /**
     * id, priority and tag are passed straight to the library Task.
     */
    FetchFavoritesTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, String firstString, String secondString, String thirdString, boolean flag) {
        super(id, priority, tag);
        this.owner = owner;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.flag = flag;
    }

    @Override
    public void execute() {
        try {
            // The three Strings can be swapped without a compile error; keep constructor order.
            com.bradatra.tangyoubang.ApiClient.callSuperFetchFavorites(owner, firstString, secondString, thirdString, flag);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
