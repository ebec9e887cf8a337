/*
 * Holds an ApiClient and two Strings until execute, which passes them in constructor order to the
 * static ApiClient.callSuperFetchFoodList; failures are reported through the default
 * uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchFoodList on the background executor.
 */
class FetchFoodListTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final String firstString;

    final String secondString;

    FetchFoodListTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, String firstString, String secondString) {
        // id, priority and tag only configure the library Task.
        super(id, priority, tag);
        this.owner = owner;
        this.firstString = firstString;
        this.secondString = secondString;
    }

    @Override
    public void execute() {
        try {
            // Both arguments are Strings, so swapping them would compile silently; keep
            // constructor order.
            com.bradatra.tangyoubang.ApiClient.callSuperFetchFoodList(owner, firstString, secondString);
        } catch (Throwable throwable) {
            // Any Throwable from the call is reported through the default uncaught handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
