package com.bradatra.tangyoubang.util;

import android.content.Context;

import com.bradatra.tangyoubang.TybApplication_;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * the only purpose for this class is to make sure the instance
 * of {@link com.bradatra.tangyoubang.util.RequestSigner} is a single
 * instance in the application life cycle
 */
public final class RequestSignerSingleton extends RequestSigner {
    private static RequestSignerSingleton instance;
    private Context context;

    private RequestSignerSingleton(Context context) {
        this.context = context;
    }

    public static RequestSignerSingleton getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier onViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new RequestSignerSingleton(context.getApplicationContext());
            // application is not injected on this path, so init sets it; sign reads settingsPrefs
            // from it.
            instance.init();
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        }
        return instance;
    }

    private void init() {
        application = TybApplication_.getInstance();
    }

}
