/*
 * Wraps one deferred call to ApiClient.callSuperSaveDiabetesProfileStep3 as a background task. The
 * constructor hands id, the int and tag to BackgroundExecutor.Task and keeps the owner and seven
 * strings. When execute() runs later, it passes them on unchanged. Anything thrown by the call
 * goes to the default uncaught-exception handler instead of leaving execute().
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.saveDiabetesProfileStep3 on the background executor.
 */
class SaveDiabetesProfileStep3Task
    extends BackgroundExecutor.Task
{


    /**
     * The ApiClient passed as the first argument of the static call. Every field is final, so the
     * task's inputs are fixed once it is built.
     */
    final com.bradatra.tangyoubang.ApiClient owner;

    final String firstString;

    final String secondString;

    final String thirdString;

    final String fourthString;

    final String fifthString;

    final String sixthString;

    final String seventhString;

    SaveDiabetesProfileStep3Task(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, String firstString, String secondString, String thirdString, String fourthString, String fifthString, String sixthString, String seventhString) {
        super(id, priority, tag);
        this.owner = owner;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.fifthString = fifthString;
        this.sixthString = sixthString;
        this.seventhString = seventhString;
    }

    @Override
    public void execute() {
        try {
            // Seven String arguments mean any swap compiles; the call must follow constructor
            // order.
            com.bradatra.tangyoubang.ApiClient.callSuperSaveDiabetesProfileStep3(owner, firstString, secondString, thirdString, fourthString, this.fifthString, sixthString, seventhString);
        } catch (Throwable throwable) {
            // Errors of every kind reach the default uncaught handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
