package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task storing six Strings for api.superRecordFoodIntake, forwarded in constructor order. The
 * fields are final, so a queued task runs with the values it was built with. Errors go to the
 * default uncaught handler.
 */
class SixStringBackgroundTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;
    final String param1;
    final String param2;
    final String param3;
    final String param4;
    final String param5;
    final String param6;

    SixStringBackgroundTask(ApiClient api, String id, int delay, String serial, final String param1, final String param2, final String param3, final String param4, final String param5, final String param6) {
        super(id, delay, serial);
        this.api = api;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.param5 = param5;
        this.param6 = param6;
    }

    @Override
    public void execute() {
        try {
            api.superRecordFoodIntake(param1, param2, param3, param4, param5, param6);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
