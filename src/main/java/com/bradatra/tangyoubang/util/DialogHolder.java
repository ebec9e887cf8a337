/*
 * Lazily builds one process-wide AlarmScheduler subclass bound to the application context. It
 * fills the inherited context and cache fields, then calls the inherited init. The view-change
 * notifier is set to null while the instance is built and restored afterwards, so setup runs with
 * no notifier installed.
 */
package com.bradatra.tangyoubang.util;

import android.content.Context;

import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogHolder extends AlarmScheduler {
    private static DialogHolder instance;

    private Context context2;

    private DialogHolder(Context context) {
        this.context2 = context;
    }

    public static DialogHolder getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new DialogHolder(context.getApplicationContext());
            instance.init2();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init2() {
        // context and cache are inherited fields, and both must be set before init runs.
        context = context2;
        cache = SnappyCache.getInstance(context2);
        init();
    }
}
