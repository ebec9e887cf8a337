/*
 * Defers a QQ binding call to a background thread: the constructor stores an ApiClient, two
 * strings and a long, and execute later passes them unchanged, in that order, to superBindQq. Any
 * Throwable is reported to the default uncaught handler, not thrown.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.bindQq on the background executor.
 */
class BindQqTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;
    final String param1;
    final String param2;
    final long param3;

    BindQqTask(ApiClient api, String id, int delay, String serial, final String param1, final String param2, final long param3) {
        super(id, delay, serial);
        this.api = api;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    @Override
    public void execute() {
        try {
            api.superBindQq(param1, param2, param3);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
