/*
 * Concrete activity that wires TangyouBroadCastActivity at runtime: it injects app, dataStore and
 * apiService, inflates the broadcast layout, binds views and listeners, and moves event handling
 * to the main thread. onCreate swaps in this instance's changeNotifier while bindDependencies
 * registers the activity as its listener, then restores the previous notifier. Every
 * setContentView overload fires the notifier, which calls onViewChanged to look up views, attach
 * listeners and run afterViews. The three onEvent overrides post the inherited handlers to a
 * main-looper Handler, so the list and error page are updated on the UI thread.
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
import com.bradatra.tangyoubang.model.BroadCastsEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TangyouBroadCastActivity_ extends TangyouBroadCastActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier changeNotifier = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so every handler body posted below runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround bindDependencies so the registration there goes to this
        // activity's notifier. The previous notifier returns once super.onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(changeNotifier);
        bindDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after super.onCreate, triggers onViewChanged through the overridden
        // setContentView.
        setContentView(R.layout.activity_tangyoubang_broadcast);
    }

    private void bindDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        initServices();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // The notification comes after super.setContentView, so the views exist when onViewChanged
        // looks them up.
        changeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        changeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        changeNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK. Below SDK 5, a first, non-repeated press calls
        // onBackPressed, and the superclass still gets the event.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById yields null for an id missing from the current layout. The listener blocks
        // below guard against that case; these field assignments do not.
        listView = (Pull2RefreshListView) hasViews.findViewById(R.id.refresh_list_view);
        rightPart = (ImageView) hasViews.findViewById(R.id.right_part);
        errorView = (LinearLayout) hasViews.findViewById(R.id.error_view);
        titleView = (TextView) hasViews.findViewById(R.id.title);
        leftPart = (ImageView) hasViews.findViewById(R.id.left_part);
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view != null) {
                // The left_part view gets a listener object built around this activity. The null
                // check skips it in a layout without that id.
                view.setOnClickListener(new TangyouBroadCastButtonListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.refresh_list_view);
            if (view != null) {
                ((AdapterView<?>) view).setOnItemClickListener(new TangyouBroadCastItemClickListener(this));
            }
        }
        // Runs after all fields and listeners above are assigned.
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage ex) {
        // Posting defers the inherited error handler, which may show the error page, to the UI
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                TangyouBroadCastActivity_.super.onEvent(ex);
            }
        });
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent m) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TangyouBroadCastActivity_.super.onEvent(m);
            }
        });
    }

    @Override
    public void onEvent(final BroadCastsEvent m) {
        // The inherited broadcast handler changes adapter contents and list state, which must
        // happen on the UI thread; posting ensures that.
        handler.post(new Runnable() {
            @Override
            public void run() {
                TangyouBroadCastActivity_.super.onEvent(m);
            }
        });
    }

    // Called by the tasks posted to the main thread; they run the superclass handlers.
    void handleBroadCasts(BroadCastsEvent event) {
        super.onEvent(event);
    }

    void handleError(ErrorMessage event) {
        super.onEvent(event);
    }

    void handleRefreshToken(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }
}
