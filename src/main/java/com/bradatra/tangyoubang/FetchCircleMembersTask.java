/*
 * Defers a circle-member fetch to a background thread: the constructor stores an ApiClient, a
 * string and two ints, and execute forwards them unchanged to superFetchCircleMembers.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchCircleMembers on the background executor.
 */
class FetchCircleMembersTask
    extends BackgroundExecutor.Task
{
    final ApiClient api;
    final String param1;
    final int param2;
    final int param3;

    FetchCircleMembersTask(ApiClient api, String id, int delay, String serial, final String param1, final int param2, final int param3) {
        super(id, delay, serial);
        this.api = api;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    @Override
    public void execute() {
        try {
            // The two ints share a type, so swapping them compiles silently; keep constructor
            // order.
            api.superFetchCircleMembers(param1, param2, param3);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
