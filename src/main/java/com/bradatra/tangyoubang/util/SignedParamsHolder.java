/*
 * Lazily creates one SignedParamsBuilder subclass bound to the application context and fills its
 * inherited signer from RequestSignerSingleton, so buildSignedQuery has a signer to call. The
 * view-change notifier is cleared while the instance is set up and restored afterwards.
 */
package com.bradatra.tangyoubang.util;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignedParamsHolder extends SignedParamsBuilder {
    private static SignedParamsHolder instance;

    private Context context;

    private SignedParamsHolder(Context context) {
        this.context = context;
    }

    public static SignedParamsHolder getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SignedParamsHolder(context.getApplicationContext());
            instance.initSigner();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void initSigner() {
        signer = RequestSignerSingleton.getInstance(context);
    }
}
