/*
 * Holds only an ApiClient; when the executor calls execute it invokes
 * api.superFetchPersonalHomePage with no arguments and sends any Throwable to the default
 * uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchPersonalHomePage on the background executor.
 */
class FetchPersonalHomePageTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;

    FetchPersonalHomePageTask(ApiClient api, String id, int delay, String serial) {
        super(id, delay, serial);
        this.api = api;
    }

    @Override
    public void execute() {
        try {
            api.superFetchPersonalHomePage();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
