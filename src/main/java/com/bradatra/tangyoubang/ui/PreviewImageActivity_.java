/*
 * Subclass that wires PreviewImageActivity to its services and views. onCreate injects app,
 * dataStore and apiService before the base onCreate, then inflates the layout. The resulting
 * notification binds viewPager and calls afterViews. Only error and token-refresh events are
 * overridden; they are posted to a main-looper Handler so they reach the base handlers on the UI
 * thread.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.ui.view.HackyViewPager;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreviewImageActivity_ extends PreviewImageActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Static entry points that reach the base-class handlers directly, skipping this class's
     * overrides, which would only post again.
     */
    static void callSuperOnEvent(PreviewImageActivity_ activity, ErrorMessage message) {
        activity.superOnEvent(message);
    }

    static void callSuperOnEvent(PreviewImageActivity_ activity, RefreshAccessTokenEvent event) {
        activity.superOnEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registration inside injectDependencies
        // attach to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers onViewChanged, so viewPager is bound before afterViews
        // runs.
        setContentView(R.layout.activity_preview_image);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify after inflating, so binding happens whichever
        // one is called.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK 5 the back key did not reach onBackPressed on its own, so the first
        // non-repeated press is forwarded by hand.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // viewPager must be assigned before afterViews, because setupViews sets its adapter.
        viewPager = ((HackyViewPager) hasViews.findViewById(R.id.viewpager));
        afterViews();
    }

    @Override
    public void onEvent(RefreshAccessTokenEvent event) {
        // Posting to the main-looper handler delivers events raised on any thread to the UI
        // thread.
        handler_.post(new PreviewImageRefreshTokenTask(this, event));
    }

    @Override
    public void onEvent(ErrorMessage event) {
        handler_.post(new PreviewImageErrorTask(this, event));
    }

    private void superOnEvent(ErrorMessage message) {
        super.onEvent(message);
    }

    private void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }
}
