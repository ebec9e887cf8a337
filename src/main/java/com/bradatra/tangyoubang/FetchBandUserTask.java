/*
 * Runs superFetchBandUser on a BackgroundExecutor thread; with no arguments to carry, the task
 * holds just the ApiClient, and any Throwable goes to the default uncaught handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchBandUser on the background executor.
 */
class FetchBandUserTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;

    FetchBandUserTask(ApiClient api, String id, int delay, String serial) {
        super(id, delay, serial);
        this.api = api;
    }

    @Override
    public void execute() {
        try {
            api.superFetchBandUser();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
