/*
 * Subclass of DisclaimerActivity that injects app, apiService and dataStore, binds the disclaimer,
 * title and back views, and reroutes event handling to the main thread. onCreate swaps in this
 * instance's notifier so the listener registered during injection lands on it, runs the parent
 * onCreate, restores the old notifier and sets the layout. setContentView then fires
 * onViewChanged, which fills the three fields and calls afterViews. The three onEvent overrides
 * each post the parent handler to a main-looper Handler.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DisclaimerActivity_
    extends DisclaimerActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call during injection attaches to the current notifier, so this
        // instance's notifier must be current first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, which binds the views and runs afterViews.
        setContentView(R.layout.activity_disclaimer);
    }

    private void injectDependencies_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        // Called after all three services are assigned so it can rely on them.
        initServices();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // API levels below 5 lack onBackPressed dispatch, so a first back press is routed to it by
        // hand and still passed to super.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; a view of another type makes the cast fail.
        disclaimerView = ((TextView) hasViews.findViewById(R.id.txtDisclaimer));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        backButton = ((ImageView) hasViews.findViewById(R.id.left_part));
        // Runs after binding, so setupViews can use backButton, titleView and disclaimerView.
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage event) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                DisclaimerActivity_.super.onEvent(event);
            }

        }
        );
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                DisclaimerActivity_.super.onEvent(event);
            }

        }
        );
    }

    @Override
    public void onEvent(final Object action) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                DisclaimerActivity_.super.onEvent(action);
            }

        }
        );
    }

    // Entry points for the posted tasks to reach the superclass event handlers
    void superOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    void superOnEvent(Object action) {
        super.onEvent(action);
    }

}
