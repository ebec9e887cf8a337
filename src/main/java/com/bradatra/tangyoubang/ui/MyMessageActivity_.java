/*
 * Subclass of MyMessageActivity that supplies service fields, binds views and clicks, and relays
 * bus events to the main thread. onCreate registers this activity with its own
 * OnViewChangedNotifier during init_, restores the previous notifier, then sets the layout.
 * setContentView notifies, and onViewChanged fills the five view fields, attaches the back and
 * item listeners, and runs afterViews last. The three onEvent overrides post the parent's handlers
 * through a main-looper Handler, matching the @UiThread marks on MyMessageActivity.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.ActorDialoguesEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMessageActivity_ extends MyMessageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyMessageActivity_() {
        // Created in the constructor, before onCreate, so events arriving at any point can be
        // posted to the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only around init_ and super.onCreate so that the registration in init_
        // targets this notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_my_message);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        // These fields are filled before super.onCreate, so the parent's setupViews can call
        // apiService.
        apiService = ApiClient.getInstance_(this);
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
        // Below SDK level 5, the first back press is forwarded to onBackPressed; the key still
        // reaches the superclass.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null, and the parent's setupViews dereferences leftPart,
        // titleView and refreshListView, so those views must exist in the layout.
        errorView = ((LinearLayout) hasViews.findViewById(R.id.error_view));
        rightPart = ((ImageView) hasViews.findViewById(R.id.right_part));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        refreshListView = ((Pull2RefreshListView) hasViews.findViewById(R.id.refresh_list_view));
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view != null) {
                view.setOnClickListener(new MyMessageBackClickListener(this));
            }
        }
        {
            // An item listener rather than a click listener is attached, so row taps go to
            // MyMessageItemClickListener.
            AdapterView view = ((AdapterView) hasViews.findViewById(R.id.refresh_list_view));
            if (view != null) {
                view.setOnItemClickListener(new MyMessageItemClickListener(this));
            }
        }
        // Runs after every field and listener is in place.
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage errorMessage) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                MyMessageActivity_.super.onEvent(errorMessage);
            }
        });
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent refreshAccessTokenEvent) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                MyMessageActivity_.super.onEvent(refreshAccessTokenEvent);
            }
        });
    }

    /**
     * Dialogue pages are applied on the UI thread in the order they were posted.
     */
    @Override
    public void onEvent(final ActorDialoguesEvent actorDialoguesEvent) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                MyMessageActivity_.super.onEvent(actorDialoguesEvent);
            }
        });
    }

    /**
     * Package-private and assigned in the constructor.
     */
    Handler handler;

}
