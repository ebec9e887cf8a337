package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs ApiClient.deleteStringArg for its owner with one string.
 */
class StringArgDeleteTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final String stringArg;

    StringArgDeleteTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, String stringArg) {
        super(id, priority, tag);
        this.owner = owner;
        this.stringArg = stringArg;
    }

    @Override
    public void execute() {
        try {
            com.bradatra.tangyoubang.ApiClient.deleteStringArg(owner, stringArg);
        } catch (Throwable throwable) {
            // Failures go to the default uncaught handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
