/*
 * Lazily creates one SnappyCache holding only the application context and points its inherited
 * store at the shared SnappyDbSingleton, so all of BaseCache's get, put and remove calls go
 * through that one wrapper.
 */
package com.bradatra.tangyoubang.storage;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SnappyCache extends BaseCache {

    private static SnappyCache instance;
    private Context appContext;

    private SnappyCache(Context context) {
        this.appContext = context;
    }

    /**
     *
     * @param context only its application context is kept, to avoid the
     *                context leak problem.
     */
    public static SnappyCache getInstance(Context context) {
        if (instance == null) {
            // The current notifier is set aside while the instance is built and restored
            // afterwards.
            OnViewChangedNotifier onViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SnappyCache(context.getApplicationContext());
            instance.initStore();
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        }
        return instance;
    }

    private void initStore() {
        store = SnappyDbSingleton.getInstance(appContext);
    }

}
