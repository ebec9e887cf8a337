/*
 * Defers a dialogue fetch to a background thread: the constructor stores an ApiClient, four ints
 * and a string, and execute later forwards them in that order to superFetchActorDialogues.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchActorDialogues on the background executor.
 */
class FetchActorDialoguesTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;
    final int param1;
    final int param2;
    final int param3;
    final int param4;
    final String param5;

    FetchActorDialoguesTask(ApiClient api, String id, int delay, String serial, final int param1, final int param2, final int param3, final int param4, final String param5) {
        super(id, delay, serial);
        this.api = api;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.param5 = param5;
    }

    @Override
    public void execute() {
        try {
            // The four ints share a type, so a reordering here would compile unnoticed; keep
            // constructor order.
            api.superFetchActorDialogues(param1, param2, param3, param4, param5);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
