package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs ApiClient.handleIntTriple with three ints fixed at construction.
 */
class IntTripleTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final int firstInt;

    final int secondInt;

    final int thirdInt;

    IntTripleTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, int firstInt, int secondInt, int thirdInt) {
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
            com.bradatra.tangyoubang.ApiClient.handleIntTriple(owner, firstInt, secondInt, thirdInt);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
