/*
 * Defers a captcha-image fetch to a background thread: execute passes the stored ApiClient and
 * Captcha to the static ApiClient.callSuperFetchCaptchaImage, with owner as an explicit argument.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchCaptchaImage on the background executor.
 */
class FetchCaptchaImageTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    /**
     * Only the reference is kept, so changes made to this Captcha before execute runs are what the
     * call sees.
     */
    final com.bradatra.tangyoubang.model.protocol.Captcha captcha;

    FetchCaptchaImageTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, com.bradatra.tangyoubang.model.protocol.Captcha captcha) {
        super(id, priority, tag);
        this.owner = owner;
        this.captcha = captcha;
    }

    @Override
    public void execute() {
        try {
            com.bradatra.tangyoubang.ApiClient.callSuperFetchCaptchaImage(owner, captcha);
        } catch (Throwable throwable) {
            // Errors of any kind go to the default uncaught handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
