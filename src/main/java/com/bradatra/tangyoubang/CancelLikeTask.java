/*
 * Captures an ApiClient and four strings so a cancel-like call can run later on the background
 * executor, where execute hands them to the static ApiClient.callSuperCancelLike together with the
 * owner.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs SocialApiClient.cancelLike on the background executor.
 */
class CancelLikeTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final String firstString;

    final String secondString;

    final String thirdString;

    final String fourthString;

    CancelLikeTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, String firstString, String secondString, String thirdString, String fourthString) {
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
            // The owner is passed explicitly because the helper is static; the four strings keep
            // the constructor's order, so swapping any two still compiles but sends the wrong
            // value.
            com.bradatra.tangyoubang.ApiClient.callSuperCancelLike(owner, firstString, secondString, thirdString, fourthString);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
