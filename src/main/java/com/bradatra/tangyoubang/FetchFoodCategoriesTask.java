/*
 * Keeps an ApiClient and two Strings from construction and, once the executor runs execute, hands
 * them to the static ApiClient.callSuperFetchFoodCategories; a Throwable from that call is caught
 * and passed to the default uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchFoodCategories on the background executor.
 */
class FetchFoodCategoriesTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final String firstString;

    final String secondString;

    FetchFoodCategoriesTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, String firstString, String secondString) {
        super(id, priority, tag);
        this.owner = owner;
        this.firstString = firstString;
        this.secondString = secondString;
    }

    @Override
    public void execute() {
        try {
            // Both arguments are Strings, so swapping them still compiles; keep constructor order.
            com.bradatra.tangyoubang.ApiClient.callSuperFetchFoodCategories(owner, firstString, secondString);
        } catch (Throwable throwable) {
            // Catching Throwable rather than Exception also routes Errors here, so execute returns
            // normally unless the handler throws.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
