package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task carrying one String for api.superAddCircle. Any Throwable goes to the default
 * uncaught exception handler.
 */
class SingleStringBackgroundTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;
    final String param1;

    SingleStringBackgroundTask(ApiClient api, String id, int delay, String serial, final String param1) {
        super(id, delay, serial);
        this.api = api;
        this.param1 = param1;
    }

    @Override
    public void execute() {
        try {
            api.superAddCircle(param1);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
