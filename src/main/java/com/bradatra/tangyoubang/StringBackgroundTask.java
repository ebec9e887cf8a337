package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task carrying one String for api.superFetchMissionRecord. Any Throwable is passed to the
 * default uncaught exception handler.
 */
class StringBackgroundTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;
    final String param1;

    StringBackgroundTask(ApiClient api, String id, int delay, String serial, final String param1) {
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
