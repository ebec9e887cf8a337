/*
 * Binds ReplyMeActivity to its layout and services at creation, then forwards click, item-click
 * and event callbacks to the superclass methods. onCreate fills the app, dataStore and apiService
 * fields and calls initServices before the superclass onCreate runs. setContentView then notifies
 * the registered listener, so onViewChanged looks up the views, attaches the listeners and finally
 * calls afterViews. Each onEvent override re-posts its event to the main thread before the
 * superclass handler sees it, so those handlers run on the UI thread whatever thread delivered the
 * event.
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
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.NewsFeedsEvent;
import com.bradatra.tangyoubang.model.protocol.NewsFeed;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReplyMeActivity_
        extends ReplyMeActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-activity notifier that receives the view-changed callback; init_ registers this activity
     * with it while it is the current static notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the static registerOnViewChangedListener call in
        // init_ lands on it; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the injected fields are already set when the superclass's
        // creation logic runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last because each setContentView override triggers notifyViewChanged, which runs
        // onViewChanged and binds the views after the services exist.
        setContentView(R.layout.activity_reply_me);
    }

    private void init_(Bundle savedInstanceState) {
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
        // Below SDK 5, a first, non-repeated press of key code 4 (back) is routed to
        // onBackPressed; the event is still passed to super.onKeyDown afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshListView = ((Pull2RefreshListView) hasViews.findViewById(R.id.refresh_list_view));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        rightPartView = ((ImageView) hasViews.findViewById(R.id.right_part));
        errorView = ((LinearLayout) hasViews.findViewById(R.id.error_view));
        leftPartView = ((ImageView) hasViews.findViewById(R.id.left_part));
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ReplyMeActivity_) ReplyMeActivity_.this).goBack();
                    }

                }
                );
            }
        }
        {
            // The clicked row's adapter item is cast to NewsFeed and passed to onItemClick, so the
            // adapter must hold NewsFeed items or the cast throws ClassCastException.
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.refresh_list_view));
            if (view != null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        ((ReplyMeActivity_) ReplyMeActivity_.this).onItemClick((NewsFeed) adapterView.getAdapter().getItem(position));
                    }

                }
                );
            }
        }
        // Runs only after every view field and listener above is set, so afterViews can use them.
        afterViews();
    }

    /**
     * Bound to the main looper, so posted tasks run on the UI thread in the order they were
     * posted.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onEvent(final ErrorMessage message) {
        // Posting defers the superclass handler to the UI thread, even when this method is already
        // called there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ReplyMeActivity_.super.onEvent(message);
            }

        }
        );
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ReplyMeActivity_.super.onEvent(event);
            }

        }
        );
    }

    @Override
    public void onEvent(final NewsFeedsEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ReplyMeActivity_.super.onEvent(event);
            }

        }
        );
    }

    // Lets the tasks posted to the main thread reach the superclass handlers.
    static void handleError(ReplyMeActivity_ activity, ErrorMessage event) {
        activity.callSuperOnEvent(event);
    }

    static void handleNewsFeeds(ReplyMeActivity_ activity, NewsFeedsEvent event) {
        activity.callSuperOnEvent(event);
    }

    static void handleTokenRefresh(ReplyMeActivity_ activity, RefreshAccessTokenEvent event) {
        activity.callSuperOnEvent(event);
    }

    /**
     * Calls the superclass handler directly on the calling thread, without the post that onEvent
     * adds.
     */
    private void callSuperOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(NewsFeedsEvent event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }
}
