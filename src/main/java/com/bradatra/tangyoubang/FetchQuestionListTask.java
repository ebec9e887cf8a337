/*
 * Captures an ApiClient, two strings and three ints so a question-list request can run later on
 * the background executor through the static ApiClient.callSuperFetchQuestionList.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchQuestionList on the background executor.
 */
class FetchQuestionListTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final String firstString;

    final String secondString;

    final int firstInt;

    final int secondInt;

    final int thirdInt;

    FetchQuestionListTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, String firstString, String secondString, int firstInt, int secondInt, int thirdInt) {
        super(id, priority, tag);
        this.owner = owner;
        this.firstString = firstString;
        this.secondString = secondString;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    @Override
    public void execute() {
        try {
            // The owner is passed as the first argument since the helper is static; the rest
            // follow constructor order, and the this prefix on thirdInt changes nothing because no
            // local shadows it here.
            com.bradatra.tangyoubang.ApiClient.callSuperFetchQuestionList(owner, firstString, secondString, firstInt, secondInt, this.thirdInt);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
