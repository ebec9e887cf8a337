/*
 * Subclass of TYSpecialColumnActivity that binds its views and dependencies and moves its four
 * event types onto the main thread. onCreate installs this instance's notifier around init and the
 * base onCreate, so init's registration lands on it, then restores the previous notifier and sets
 * the layout. Every setContentView overload notifies afterwards, which makes onViewChanged bind
 * the list, title, back and error views, attach the back click listener and call afterViews. Each
 * onEvent override posts a task to a main-looper Handler, and the static callSuper helpers reach
 * the base handlers through the private superOnEvent methods.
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
import com.bradatra.tangyoubang.model.ColumnListEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.SubscribeColumnEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TYSpecialColumnActivity_ extends TYSpecialColumnActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered in init and is told after every setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Posting to the main looper keeps the base handlers, which update views and the adapter, on
     * the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted tasks reach the superclass event handlers.
    static void callSuperOnErrorMessage(TYSpecialColumnActivity_ activity, ErrorMessage message) {
        activity.superOnEvent(message);
    }

    static void callSuperOnColumnList(TYSpecialColumnActivity_ activity, ColumnListEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnRefreshAccessToken(TYSpecialColumnActivity_ activity, RefreshAccessTokenEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnSubscribeColumn(TYSpecialColumnActivity_ activity, SubscribeColumnEvent event) {
        activity.superOnEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same order as the other screens: install the notifier, register and assign the
        // dependencies, run the base onCreate, restore the notifier, then set content so the views
        // exist when onViewChanged runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_ty_specail_column);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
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
        // Below API level 5 a first back press also calls onBackPressed before the event continues
        // to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields left null here mean the id is missing from the layout; only the back binding
        // below checks for null.
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.list));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        leftPartView = ((ImageView) hasViews.findViewById(R.id.left_part));
        errorView = ((LinearLayout) hasViews.findViewById(R.id.error_view));
        // Only the back view gets a listener here; the retry button is wired in the base error
        // handler, and the list listeners in setupViews.
        View view_CategoryClick = hasViews.findViewById(R.id.left_part);
        if (view_CategoryClick!= null) {
            view_CategoryClick.setOnClickListener(new TYSpecialColumnClickListener(this));
        }
        // Runs after the four fields and the back listener are bound.
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage message) {
        // Error handling in the base class touches the list and error views, so it is posted to
        // the main thread rather than run directly.
        handler.post(new TYSpecialColumnErrorTask(this, message));
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler.post(new TYSpecialColumnRefreshTokenTask(this, event));
    }

    @Override
    public void onEvent(final ColumnListEvent event) {
        // Deferring the list handler means it reads isRefreshing and isLoadingMore on the main
        // thread, where the handlers clear them.
        handler.post(new TYSpecialColumnListTask(this, event));
    }

    @Override
    public void onEvent(final SubscribeColumnEvent event) {
        // The subscription toggle and its Toast run on the main thread through this posted task.
        handler.post(new TYSpecialColumnSubscribeTask(this, event));
    }

    private void superOnEvent(ErrorMessage message) {
        super.onEvent(message);
    }

    private void superOnEvent(ColumnListEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(SubscribeColumnEvent event) {
        super.onEvent(event);
    }
}
