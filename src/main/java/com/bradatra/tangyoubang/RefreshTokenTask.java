/*
 * Holds four Strings and an ApiClient. When the background executor calls execute, it passes them
 * in constructor order to superRefreshToken.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.refreshToken on the background executor.
 */
class RefreshTokenTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;
    final String param1;
    final String param2;
    final String param3;
    final String param4;

    RefreshTokenTask(ApiClient api, String id, int delay, String serial, final String param1, final String param2, final String param3, final String param4) {
        super(id, delay, serial);
        this.api = api;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
    }

    @Override
    public void execute() {
        try {
            // These are four same-typed arguments, so a swap still compiles; keep param1 to param4
            // aligned with the constructor.
            api.superRefreshToken(param1, param2, param3, param4);
        } catch (Throwable e) {
            // Errors as well as exceptions are passed to the default uncaught-exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
