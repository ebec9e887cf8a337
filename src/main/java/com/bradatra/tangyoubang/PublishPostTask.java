/*
 * Defers a post publish by keeping a string, a raw List and four more strings at construction.
 * execute passes them with the owner to the static ApiClient.callSuperPublishPost. Any Throwable
 * goes to the default uncaught-exception handler instead of out of execute.
 */
package com.bradatra.tangyoubang;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.publishPost on the background executor.
 */
class PublishPostTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final String firstString;

    /**
     * The raw List is stored as given, not copied, and passed on as is; it fills the second
     * argument slot, so there is no secondString field.
     */
    final List stringList;

    final String thirdString;

    final String fourthString;

    final String fifthString;

    final String sixthString;

    PublishPostTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, String firstString, List stringList, String thirdString, String fourthString, String fifthString, String sixthString) {
        super(id, priority, tag);
        this.owner = owner;
        this.firstString = firstString;
        this.stringList = stringList;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.fifthString = fifthString;
        this.sixthString = sixthString;
    }

    @Override
    public void execute() {
        try {
            com.bradatra.tangyoubang.ApiClient.callSuperPublishPost(owner, firstString, stringList, thirdString, fourthString, this.fifthString, sixthString);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
