/*
 * Defers a call to superRecordExerciseWithType on the owning ApiClient with six strings captured
 * at construction; any Throwable from that call is handed to the default uncaught-exception
 * handler.
 */
package com.bradatra.tangyoubang;

import java.lang.Thread.UncaughtExceptionHandler;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.recordExerciseWithType on the background executor.
 */
class RecordExerciseWithTypeTask extends BackgroundExecutor.Task
{

    final ApiClient owner;
    final String firstString;
    final String fourthString;
    final String fifthString;
    final String secondString;
    final String sixthString;
    final String thirdString;

    RecordExerciseWithTypeTask(ApiClient apiclient, String s, int i, String s1, String s2, String s3, String s4, String s5, 
            String s6, String s7)
    {
        super(s, i, s1);
        owner = apiclient;
        // s2 to s7 become first to sixth whatever the declaration order above; since all six are
        // Strings, a reordering here or in execute would still compile.
        firstString = s2;
        secondString = s3;
        thirdString = s4;
        fourthString = s5;
        fifthString = s6;
        sixthString = s7;
    }

    @Override
    public void execute()
    {
        try
        {
            owner.superRecordExerciseWithType(firstString, secondString, thirdString, fourthString, fifthString, sixthString);
            return;
        } catch (Throwable throwable) {
            UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }
}
