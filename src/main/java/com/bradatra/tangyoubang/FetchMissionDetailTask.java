/*
 * Captures an ApiClient and three Strings at construction and, when the executor calls execute,
 * hands them in that order to the static ApiClient.callSuperFetchMissionDetail. Any Throwable from
 * the call, Errors included, is caught and passed to the default uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchMissionDetail on the background executor.
 */
class FetchMissionDetailTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final String firstString;

    final String secondString;

    final String thirdString;

    FetchMissionDetailTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, String firstString, String secondString, String thirdString) {
        // The id, int and tag go only to the library Task.
        super(id, priority, tag);
        this.owner = owner;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
    }

    @Override
    public void execute() {
        try {
            // All three are Strings, so a reordering compiles unnoticed; keep constructor order.
            com.bradatra.tangyoubang.ApiClient.callSuperFetchMissionDetail(owner, firstString, secondString, thirdString);
        } catch (Throwable throwable) {
            // execute itself then returns normally unless that handler throws.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
