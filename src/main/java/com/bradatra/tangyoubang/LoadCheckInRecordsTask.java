/*
 * A background-executor task that holds an ApiClient and, when the executor runs it, calls that
 * client's superLoadCheckInRecords with no arguments.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs SocialApiClient.loadCheckInRecords on the background executor.
 */
class LoadCheckInRecordsTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;

    LoadCheckInRecordsTask(ApiClient api, String id, int delay, String serial) {
        super(id, delay, serial);
        this.api = api;
    }

    @Override
    public void execute() {
        try {
            api.superLoadCheckInRecords();
        } catch (Throwable e) {
            // Any Throwable from the call, Errors included, is passed with the current thread to
            // the default uncaught-exception handler instead of leaving execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
