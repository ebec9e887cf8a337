/*
 * Supplies the wiring that LoginActivity's annotations rely on: it injects app, dataStore and
 * apiService, binds the four view fields once the layout is set, and moves every event handler
 * onto the main thread. onCreate installs its own view-change notifier around super.onCreate. Each
 * setContentView variant fires that notifier, whose callback onViewChanged looks up the views and
 * then calls afterViews. Each onEvent override posts the inherited handler to a main-looper
 * Handler, so handlers run on the UI thread whichever thread delivered the event.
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
import com.bradatra.tangyoubang.model.MissionsEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.RegisterEvent;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends com.bradatra.tangyoubang.ui.LoginActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed only for init_ and super.onCreate; the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the injected fields are already set when the base
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The view fields are bound only after this call, through onViewChanged.
        setContentView(R.layout.activity_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        initServices();
    }

    @Override
    public void setContentView(int view) {
        super.setContentView(view);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, where the platform does not call onBackPressed itself, a first
        // Back press is routed to it; the key still goes on to super.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)
                &&(event.getRepeatCount() == 0)) {
            onBackPressed();
            }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the layout lacks, and the field is then null when
        // afterViews runs.
        sinaLayer = hasViews.findViewById(R.id.layerSina);
        tencentLayer = hasViews.findViewById(R.id.layerTencent);
        txtRegistNew = hasViews.findViewById(R.id.txtRegistNew);
        ykLayer = hasViews.findViewById(R.id.layerYK);
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage message) {

        // Posted rather than run inline, so the handler runs on a later main-loop turn even when
        // called on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginActivity_.super.onEvent(message);
            }
        });

    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // LoginActivity declares no RefreshAccessTokenEvent handler, so this reaches the
                // inherited one.
                LoginActivity_.super.onEvent(event);
            }
        });

    }

    @Override
    public void onEvent(final RegisterEvent event) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginActivity_.super.onEvent(event);
            }
        });

    }

    @Override
    public void onEvent(final MissionsEvent profile) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginActivity_.super.onEvent(profile);
            }
        });

    }

    @Override
    public void onEvent(final DiabetesProfile profile) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginActivity_.super.onEvent(profile);
            }
        });

    }

}
