package com.bradatra.tangyoubang.storage;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Application-wide single instance of {@link SnappyDb}, which itself only
 * wraps some Snappydb {@link com.snappydb.DB} api.
 */
public final class SnappyDbSingleton extends SnappyDb {
    private static SnappyDbSingleton instance;
    private Context appContext;

    private SnappyDbSingleton(Context context) {
        this.appContext = context;
    }

    /**
     *
     * @param context only its application context is kept, to avoid the
     *                context leak problem
     */
    public static SnappyDbSingleton getInstance(Context context) {
        // The active notifier is set aside during construction and restored afterwards. Only the
        // application context is kept.
        if (instance == null) {
            OnViewChangedNotifier onViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SnappyDbSingleton(context.getApplicationContext());
            instance.initDb();
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        }
        return instance;
    }

    /**
     * Nothing to prepare here; the database handle is opened by each open(Context) call.
     */
    private void initDb() {
    }
}
