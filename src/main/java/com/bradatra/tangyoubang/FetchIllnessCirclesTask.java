/*
 * Holds an ApiClient and three ints given at construction; execute forwards the ints, in
 * constructor order, to the static ApiClient.callSuperFetchIllnessCircles, and any Throwable
 * raised there goes to the default uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchIllnessCircles on the background executor.
 */
class FetchIllnessCirclesTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final int firstInt;

    final int secondInt;

    final int thirdInt;

    FetchIllnessCirclesTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, int firstInt, int secondInt, int thirdInt) {
        // id, priority and tag only set up the library Task; the three ints are kept for the call.
        super(id, priority, tag);
        this.owner = owner;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    @Override
    public void execute() {
        try {
            // All three are ints, so a swap still compiles; keep constructor order.
            com.bradatra.tangyoubang.ApiClient.callSuperFetchIllnessCircles(owner, firstInt, secondInt, thirdInt);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
