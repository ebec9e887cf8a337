/*
 * Holds an ApiClient and one String until the executor runs execute, which passes both to the
 * static ApiClient.callSuperFetchMissions; failures are reported through the default
 * uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchMissions on the background executor.
 */
class FetchMissionsTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final String stringArg;

    FetchMissionsTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, String stringArg) {
        // id, priority and tag only configure the library Task; execute never reads them.
        super(id, priority, tag);
        this.owner = owner;
        this.stringArg = stringArg;
    }

    @Override
    public void execute() {
        try {
            com.bradatra.tangyoubang.ApiClient.callSuperFetchMissions(owner, stringArg);
        } catch (Throwable throwable) {
            // Any Throwable goes to the default uncaught handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
