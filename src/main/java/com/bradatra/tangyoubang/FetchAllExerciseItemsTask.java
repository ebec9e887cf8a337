/*
 * Runs superFetchAllExerciseItems on a BackgroundExecutor thread; it takes no arguments, so the
 * task holds only the ApiClient plus Task's id, delay and serial, and reports any Throwable to the
 * default handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchAllExerciseItems on the background executor.
 */
class FetchAllExerciseItemsTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;

    FetchAllExerciseItemsTask(ApiClient api, String id, int delay, String serial) {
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
