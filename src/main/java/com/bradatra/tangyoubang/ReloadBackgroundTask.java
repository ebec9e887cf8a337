package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that calls api.superLoadCheckInRecords(). Errors are forwarded to the default uncaught
 * exception handler.
 */
class ReloadBackgroundTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;

    ReloadBackgroundTask(ApiClient api, String id, int delay, String serial) {
        super(id, delay, serial);
        this.api = api;
    }

    @Override
    public void execute() {
        try {
            api.superLoadCheckInRecords();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
