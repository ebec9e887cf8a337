/*
 * Stores an ApiClient and one String and, when the background executor calls execute, passes both
 * to the static ApiClient.callSuperFetchGroup, sending any Throwable to the default
 * uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchGroup on the background executor.
 */
class FetchGroupTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final String stringArg;

    FetchGroupTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, String stringArg) {
        // id, priority and tag go unchanged to the library Task and are not used by execute.
        super(id, priority, tag);
        this.owner = owner;
        this.stringArg = stringArg;
    }

    @Override
    public void execute() {
        try {
            com.bradatra.tangyoubang.ApiClient.callSuperFetchGroup(owner, stringArg);
        } catch (Throwable throwable) {
            // Failures go to the default uncaught handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
