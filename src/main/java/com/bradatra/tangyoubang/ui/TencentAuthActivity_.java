/*
 * Subclass of TencentAuthActivity that wires it up through AndroidAnnotations at run time.
 * onCreate fills the app, API client and cache fields, then setting the layout fires the notifier,
 * whose onViewChanged binds no views and only calls afterViews. Error and token-refresh events are
 * queued as runnables on a main-looper Handler, and the static callSuperOnEvent helpers let those
 * runnables reach the private superOnEvent methods and so the superclass handlers.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TencentAuthActivity_
    extends TencentAuthActivity
  implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload, so afterViews runs again whenever the content is
     * replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so posted event work always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted runnables reach the superclass event handlers
    static void callSuperOnEvent(TencentAuthActivity_ activity, ErrorMessage event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(TencentAuthActivity_ activity, RefreshAccessTokenEvent event) {
        activity.superOnEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current during init_ and super.onCreate so the registration in init_
        // attaches to it, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the restore, through the override below, so it triggers onViewChanged and
        // afterViews.
        setContentView(R.layout.activity_tencent_auth);
    }

    private void init_(Bundle savedInstanceState) {
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        initServices();
        // Registration comes last here, after initServices, but still before super.onCreate and
        // while this notifier is current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Only below API level 5 is a first, non-repeated Back press turned into onBackPressed;
        // the key goes on to the superclass in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    @Override
    public void onEvent(RefreshAccessTokenEvent event) {
        // Queued rather than handled in place, so the superclass handling runs later on the UI
        // thread.
        Handler handler_ = handler;
        handler_.post(new TencentAuthRefreshTokenTask(this, event));
    }

    @Override
    public void onEvent(ErrorMessage event) {
        Handler handler_ = handler;
        handler_.post(new TencentAuthErrorTask(this, event));
    }

    /**
     * Private, so the separate runnable classes reach them only through the package-private static
     * callSuperOnEvent helpers.
     */
    private void superOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    private void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

}
