/*
 * Subclass that sets up the web screen: onCreate injects the app, API and cache services, runs the
 * superclass onCreate, and then sets the layout. Setting the layout triggers onViewChanged, which
 * binds the title, back button and WebView, attaches the back click listener and then calls
 * afterViews. Error and token-refresh events are posted to a main-looper Handler. The posted
 * runners reach the superclass handlers through callSuperOnEvent and superOnEvent.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

public final class LinkifyWapActivity_
    extends LinkifyWapActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Active as the current notifier only during injection, so registerOnViewChangedListener
     * attaches this activity to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so event runners execute on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Used by the posted runners to reach the superclass event handlers
    static void callSuperOnEvent(LinkifyWapActivity_ activity, ErrorMessage error) {
        activity.superOnEvent(error);
    }

    static void callSuperOnEvent(LinkifyWapActivity_ activity, RefreshAccessTokenEvent event) {
        activity.superOnEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Services are assigned before super.onCreate, so the base class's onCreate can use them.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so view fields are null until this call
        // completes.
        setContentView(R.layout.activity_linkify_wap);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so views are bound again after any layout change.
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
        // Below SDK level 5 a first back press is sent to onBackPressed, and the key then still
        // reaches the superclass onKeyDown with its WebView history handling.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.findViewById(R.id.title));
        backButton = ((ImageView) hasViews.findViewById(R.id.left_part));
        // Bound from R.id.web_view, which the superclass's @ViewById field name must match in the
        // layout.
        webView = ((WebView) hasViews.findViewById(R.id.web_view));
        View view_left_part = hasViews.findViewById(R.id.left_part);
        // The click listener is attached only when the layout contains the back view.
        if (view_left_part!= null) {
            view_left_part.setOnClickListener(new LinkifyWapClickListener(this));
        }
        // Called after binding, so setup code can configure the WebView.
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage error) {
        // Posting defers the handler to the main thread instead of running it on the calling
        // thread.
        handler_.post(new LinkifyWapErrorRunner(this, error));
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler_.post(new LinkifyWapTokenRunner(this, event));
    }

    private void superOnEvent(ErrorMessage error) {
        super.onEvent(error);
    }

    private void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

}
