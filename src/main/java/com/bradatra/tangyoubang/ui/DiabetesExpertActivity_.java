/*
 * Subclass of DiabetesExpertActivity that supplies its services, binds its views and moves its
 * event handling onto the main thread. onCreate makes this instance's OnViewChangedNotifier
 * current, injects dependencies and registers itself as the listener, runs the parent onCreate,
 * restores the prior notifier, then sets the layout. Each setContentView overload fires the
 * notifier, which calls onViewChanged to look up the four views and then afterViews. Every onEvent
 * override posts the parent handler to a main-looper Handler, so the parent code runs on the UI
 * thread, in queue order.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.DiabetesExpertEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiabetesExpertActivity_
    extends DiabetesExpertActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds only this activity as listener, registered during injection; each setContentView
     * overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so any task posted here runs on the UI thread whichever thread
     * delivered the event.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call in injectDependencies_ attaches to whatever notifier is
        // current, so this one must be swapped in first; the previous one is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers notifyViewChanged, so views are bound and afterViews runs
        // only after the dependencies exist.
        setContentView(R.layout.activity_diabetes_clinic);
    }

    private void injectDependencies_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        // Runs after app, dataStore and apiService are set, so initServices can use them.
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
        // API levels below 5 have no onBackPressed dispatch, so a first, non-repeated back press
        // is routed to it by hand; the key still goes on to super.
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
        // A missing id leaves the field null, and the cast fails if the view has another type.
        errorView = ((LinearLayout) hasViews.findViewById(R.id.error_view));
        backButton = ((ImageView) hasViews.findViewById(R.id.left_part));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.listView));
        // Called after all four fields are set, so code reached from afterViews can use them.
        afterViews();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        // Posting defers the parent handler even when the event arrives on the main thread; it
        // runs once the current message finishes.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                DiabetesExpertActivity_.super.onEvent(event);
            }

        }
        );
    }

    @Override
    public void onEvent(final ErrorMessage event) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                DiabetesExpertActivity_.super.onEvent(event);
            }

        }
        );
    }

    @Override
    public void onEvent(final DiabetesExpertEvent event) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                DiabetesExpertActivity_.super.onEvent(event);
            }

        }
        );
    }

    // Entry points for the posted tasks to reach the superclass event handlers
    void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    void superOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    void superOnEvent(DiabetesExpertEvent event) {
        super.onEvent(event);
    }

}
