/*
 * Keeps one lazily created holder of the application Context. getInstance builds it on the first
 * call and returns that same instance on every later call, whatever Context is passed.
 */
package com.bradatra.tangyoubang.util;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContextSingleton extends SingletonBean {
    private Context appContext;
    private static ContextSingleton instance;

    private ContextSingleton(Context context) {
        appContext = context;
    }

    public static ContextSingleton getInstance(Context context) {
        if (instance == null) {
            // Clears the current OnViewChangedNotifier while the instance is built, then restores
            // it, so construction runs with no notifier active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Stores the application Context rather than the caller's, so the singleton holds no
            // Activity.
            instance = new ContextSingleton(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init() {
    }
}
