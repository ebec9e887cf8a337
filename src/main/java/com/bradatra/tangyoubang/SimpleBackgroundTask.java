package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that calls api.superFetchPersonalHomePage(). Any Throwable goes to the default uncaught exception
 * handler instead of being swallowed.
 */
class SimpleBackgroundTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;

    SimpleBackgroundTask(ApiClient api, String id, int delay, String serial) {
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
