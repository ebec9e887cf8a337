package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that submits one captcha through ApiClient.submitCaptcha for its owner.
 */
class CaptchaTask
    extends BackgroundExecutor.Task
{


    final com.bradatra.tangyoubang.ApiClient owner;

    final com.bradatra.tangyoubang.model.protocol.Captcha captcha;

    CaptchaTask(com.bradatra.tangyoubang.ApiClient owner, String id, int priority, String tag, com.bradatra.tangyoubang.model.protocol.Captcha captcha) {
        super(id, priority, tag);
        this.owner = owner;
        this.captcha = captcha;
    }

    @Override
    public void execute() {
        try {
            com.bradatra.tangyoubang.ApiClient.submitCaptcha(owner, captcha);
        } catch (Throwable throwable) {
            // Errors of any kind go to the default uncaught handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
