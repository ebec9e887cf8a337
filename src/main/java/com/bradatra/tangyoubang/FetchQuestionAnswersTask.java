/*
 * Captures an ApiClient, three Strings and three ints at construction; execute forwards them,
 * Strings first and then ints, to the static ApiClient.callSuperFetchQuestionAnswers. Any
 * Throwable from that call is caught and handed, with the current thread, to the default
 * uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchQuestionAnswers on the background executor.
 */
class FetchQuestionAnswersTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final String firstString;

    final String secondString;

    final String thirdString;

    final int firstInt;

    final int secondInt;

    final int thirdInt;

    FetchQuestionAnswersTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, String firstString, String secondString, String thirdString, int firstInt, int secondInt, int thirdInt) {
        // id, priority and tag go only to the library Task; the six remaining values are stored
        // for the call.
        super(id, priority, tag);
        this.owner = owner;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    @Override
    public void execute() {
        try {
            // Strings and ints each share a type, so a swap within either group compiles; keep
            // constructor order.
            com.bradatra.tangyoubang.ApiClient.callSuperFetchQuestionAnswers(owner, firstString, secondString, thirdString, firstInt, this.secondInt, thirdInt);
        } catch (Throwable throwable) {
            // Errors are caught too, so execute returns normally unless the handler throws.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
