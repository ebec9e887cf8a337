/*
 * Holds an ApiClient, two Strings and a boolean and, on execute, passes them in that order to
 * api.superFetchVersion, sending any Throwable to the default uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchVersion on the background executor.
 */
class FetchVersionTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;
    final String param1;
    final String param2;
    final boolean param3;

    FetchVersionTask(ApiClient api, String id, int delay, String serial, final String param1, final String param2, final boolean param3) {
        super(id, delay, serial);
        this.api = api;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    @Override
    public void execute() {
        try {
            // param1 and param2 are both Strings, so swapping them would compile silently.
            api.superFetchVersion(param1, param2, param3);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
