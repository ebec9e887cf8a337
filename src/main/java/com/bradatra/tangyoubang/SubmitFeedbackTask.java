/*
 * Captures an ApiClient and two strings so execute() can later make one static call to
 * ApiClient.callSuperSubmitFeedback. A Throwable from that call is handed to the default
 * uncaught-exception handler rather than propagated.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.submitFeedback on the background executor.
 */
class SubmitFeedbackTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final String firstString;

    final String secondString;

    /**
     * Only the owner and the two strings are kept; id, the int and tag go to the superclass.
     */
    SubmitFeedbackTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, String firstString, String secondString) {
        super(id, priority, tag);
        this.owner = owner;
        this.firstString = firstString;
        this.secondString = secondString;
    }

    @Override
    public void execute() {
        try {
            // Both arguments are Strings, so swapping them still compiles; keep constructor order.
            com.bradatra.tangyoubang.ApiClient.callSuperSubmitFeedback(owner, firstString, secondString);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
