package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that runs api.superFetchAllExerciseItems(). A thrown error is handed to the default uncaught
 * exception handler.
 */
class RefreshBackgroundTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;

    RefreshBackgroundTask(ApiClient api, String id, int delay, String serial) {
        super(id, delay, serial);
        this.api = api;
    }

    @Override
    public void execute() {
        try {
            api.superFetchAllExerciseItems();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
