/*
 * Carries one String through BackgroundExecutor: ApiClient.addCircle builds the task with its
 * group id, and execute() later passes that value to superAddCircle on the executor thread,
 * sending any Throwable, Errors included, to the default uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.addCircle on the background executor.
 */
class AddCircleTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;
    final String param1;

    AddCircleTask(ApiClient api, String id, int delay, String serial, final String param1) {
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
