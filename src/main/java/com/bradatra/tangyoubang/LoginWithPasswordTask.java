/*
 * Defers a password login by keeping four strings at construction. When the executor runs the
 * task, it passes them with the owner to the static ApiClient.callSuperLoginWithPassword. Errors
 * from that call go to the default uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.loginWithPassword on the background executor.
 */
class LoginWithPasswordTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final String firstString;

    final String secondString;

    final String thirdString;

    final String fourthString;

    LoginWithPasswordTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, String firstString, String secondString, String thirdString, String fourthString) {
        super(id, priority, tag);
        this.owner = owner;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
    }

    @Override
    public void execute() {
        try {
            // The owner is passed as the first argument because the helper is static; the four
            // strings follow in constructor order.
            com.bradatra.tangyoubang.ApiClient.callSuperLoginWithPassword(owner, firstString, secondString, thirdString, fourthString);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
