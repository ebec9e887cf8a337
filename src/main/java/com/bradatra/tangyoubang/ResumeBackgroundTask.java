package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that runs api.superFetchBandUser(). Failures are passed to the global default uncaught
 * exception handler.
 */
class ResumeBackgroundTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;

    ResumeBackgroundTask(ApiClient api, String id, int delay, String serial) {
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
