package com.bradatra.tangyoubang;

import com.bradatra.tangyoubang.Rest.contract.TokenListener;

/**
 * Hands a result string to its listener on the thread whose handler runs it (the main thread, as
 * posted by AppService.postTaskWithCallback).
 */
class CallbackRunnable implements Runnable {
    final AppService owner;
    final TokenListener callback;
    final String result;

    CallbackRunnable(AppService owner, TokenListener callback, String result) {
        this.owner = owner;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.setAccessToken(result);
    }
}
