/*
 * Extends StartActivity to set up its dependencies and view callback, and to move its work onto
 * the right thread. onCreate fills app, apiService and dataStore and registers for view changes.
 * It then sets the layout, which fires the notifier; onViewChanged answers by calling afterViews.
 * Each incoming event is posted as a task to a main-looper Handler. openActivity is posted 400 ms
 * late, and navigateNext runs a task on BackgroundExecutor. The handle and callSuper methods give
 * those tasks a way to reach the superclass versions that these overrides hide.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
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
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.MissionsEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StartActivity_
    extends StartActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; each setContentView override fires it, so afterViews runs only once a
     * layout exists.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ and super.onCreate run, then restores
        // the previous one, so the registration in init_ lands on this activity. Dependencies are
        // set before super.onCreate so the superclass can already use them.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.bradatra.tangyoubang.R.layout.activity_start);
    }

    private void init_(Bundle savedInstanceState) {
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        initServices();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, the first press of back (repeat count 0) is turned into onBackPressed; the
        // key event still goes on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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
    public void onEvent(final ErrorMessage errorMessage) {
        mainHandler.post(
            new StartErrorTask(this, errorMessage));
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent refreshAccessTokenEvent) {
        mainHandler.post(
            new StartRefreshTokenTask(this, refreshAccessTokenEvent));
    }

    @Override
    public void onEvent(final MissionsEvent missionsEvent) {
        mainHandler.post(
            new StartMissionsTask(this, missionsEvent));
    }

    @Override
    public void openActivity(final Intent intent) {
        // The intent is opened on the main thread 400 ms after this call rather than at once.
        mainHandler.postDelayed(
            new StartIntentTask(this, intent), 400);
    }

    @Override
    public void navigateNext() {
        BackgroundExecutor.execute(
            new StartBackgroundTask(this, "", 0, ""));
    }

    // Called by the posted tasks; they run the superclass methods.
    void handleError(ErrorMessage event) {
        super.onEvent(event);
    }

    void handleRefreshToken(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    void handleMissions(MissionsEvent event) {
        super.onEvent(event);
    }

    void callSuperOpenActivity(Intent event) {
        super.openActivity(event);
    }

    void callSuperNavigateNext() {
        super.navigateNext();
    }
}
