/*
 * Holds five Strings and an ApiClient. When the background executor calls execute, it passes them
 * unchanged and in constructor order to superRecordBloodSugar.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.recordBloodSugar on the background executor.
 */
class RecordBloodSugarTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;
    final String param1;
    final String param2;
    final String param3;
    final String param4;
    final String param5;

    RecordBloodSugarTask(ApiClient api, String id, int delay, String serial, final String param1, final String param2, final String param3, final String param4, final String param5) {
        super(id, delay, serial);
        this.api = api;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.param5 = param5;
    }

    @Override
    public void execute() {
        try {
            // These are five Strings in a row, so a reordering compiles unnoticed; keep param1 to
            // param5 in this order.
            api.superRecordBloodSugar(param1, param2, param3, param4, param5);
        } catch (Throwable e) {
            // Failures, Errors included, go with the current thread to the default
            // uncaught-exception handler rather than escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
