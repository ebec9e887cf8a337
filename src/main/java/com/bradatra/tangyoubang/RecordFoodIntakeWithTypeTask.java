/*
 * Wraps a call to superRecordFoodIntakeWithType for the background executor. It stores seven
 * Strings and an ApiClient at construction, then passes them unchanged when execute runs. Nothing
 * is computed here; the task only carries the arguments from the scheduling thread to the executor
 * thread.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.recordFoodIntakeWithType on the background executor.
 */
class RecordFoodIntakeWithTypeTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;
    final String param1;
    final String param2;
    final String param3;
    final String param4;
    final String param5;
    final String param6;
    final String param7;

    RecordFoodIntakeWithTypeTask(ApiClient api, String id, int delay, String serial, final String param1, final String param2, final String param3, final String param4, final String param5, final String param6, final String param7) {
        // The first three constructor arguments belong to BackgroundExecutor.Task, and the
        // remaining seven Strings are the call's arguments.
        super(id, delay, serial);
        this.api = api;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.param5 = param5;
        this.param6 = param6;
        this.param7 = param7;
    }

    @Override
    public void execute() {
        try {
            // Seven Strings in a row give the compiler nothing to check, so param1 to param7 must
            // stay in constructor order.
            api.superRecordFoodIntakeWithType(param1, param2, param3, param4, param5, param6, param7);
        } catch (Throwable e) {
            // Any Throwable, Errors included, goes to the default uncaught-exception handler for
            // this thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
