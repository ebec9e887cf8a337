/*
 * Defers leaving a circle to a background thread: execute passes the stored ApiClient and one
 * string to the static ApiClient.callSuperExitCircle, which takes owner as an explicit argument
 * instead of being called on it.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.exitCircle on the background executor.
 */
class ExitCircleTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final String stringArg;

    ExitCircleTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, String stringArg) {
        // Task takes priority as its delay argument, not as a ranking.
        super(id, priority, tag);
        this.owner = owner;
        this.stringArg = stringArg;
    }

    @Override
    public void execute() {
        try {
            com.bradatra.tangyoubang.ApiClient.callSuperExitCircle(owner, stringArg);
        } catch (Throwable throwable) {
            // Failures go to the default uncaught handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
