/*
 * Holds an ApiClient and one String and, on execute, calls api.superFetchMissionRecord with that
 * String, passing any Throwable to the default uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchMissionRecord on the background executor.
 */
class FetchMissionRecordTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;
    final String param1;

    FetchMissionRecordTask(ApiClient api, String id, int delay, String serial, final String param1) {
        // id, delay and serial go unchanged to the library Task.
        super(id, delay, serial);
        this.api = api;
        this.param1 = param1;
    }

    @Override
    public void execute() {
        try {
            api.superFetchMissionRecord(param1);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
