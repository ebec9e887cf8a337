package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task passing two Strings and a long to api.superBindQq in constructor order.
 * Any Throwable goes to the default uncaught exception handler.
 */
class StringLongBackgroundTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;
    final String param1;
    final String param2;
    final long param3;

    StringLongBackgroundTask(ApiClient api, String id, int delay, String serial, final String param1, final String param2, final long param3) {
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
