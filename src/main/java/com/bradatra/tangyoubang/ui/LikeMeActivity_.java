/*
 * Subclass that sets up LikeMeActivity. init_ assigns the application, cache and API client and
 * calls initServices before the parent's onCreate, then onCreate sets the like-me layout. The
 * overridden setContentView fires the notifier, so onViewChanged binds five views, routes
 * back-image clicks to onBackClick and row clicks to onFeedClick, and calls afterViews. The three
 * onEvent overloads re-post events to the main looper, so LikeMeActivity's feed and error handlers
 * run on the UI thread.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.NewsFeedsEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.protocol.NewsFeed;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LikeMeActivity_
    extends LikeMeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This instance's notifier, on which init_ registers onViewChanged.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Main-looper handler that the onEvent overloads use to run the parent's handlers on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while init_ and the parent's onCreate run, so registration
        // in init_ attaches to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; onViewChanged fires from the overridden
        // setContentView.
        setContentView(R.layout.activity_like_me);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        initServices();
    }

    /**
     * The parent call comes first so the layout is inflated before onViewChanged searches it.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first back press goes to onBackPressed, and the key then still
        // reaches the parent's onKeyDown.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewChanged(HasViews hasViews) {
        rightPart = ((ImageView) hasViews.findViewById(R.id.right_part));
        errorView = ((LinearLayout) hasViews.findViewById(R.id.error_view));
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.refresh_list_view));
        title = ((TextView) hasViews.findViewById(R.id.title));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        {
            // Each braced block keeps its own local lookup; a null view means no listener is
            // attached.
            View view = hasViews.findViewById(R.id.left_part);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    public void onClick(View view) {
                        LikeMeActivity_.this.onBackClick();
                    }

                }
                );
            }
        }
        {
            AdapterView adapterView = ((AdapterView) hasViews.findViewById(R.id.refresh_list_view));
            if (adapterView!= null) {
                adapterView.setOnItemClickListener(new OnItemClickListener() {


                    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                        // The item at the clicked position is cast to NewsFeed, so the list must
                        // supply NewsFeed items or the click throws ClassCastException.
                        LikeMeActivity_.this.onFeedClick(((NewsFeed) adapterView.getItemAtPosition(i)));
                    }

                }
                );
            }
        }
        // Called last so all five fields and both listeners are in place first.
        afterViews();
    }

    /**
     * Error events are re-posted so that LikeMeActivity's override, which changes views and list
     * indicators, runs on the main thread.
     */
    public void onEvent(final ErrorMessage event) {
        handler.post(new Runnable() {


            public void run() {
                LikeMeActivity_.super.onEvent(event);
            }

        }
        );
    }

    public void onEvent(final RefreshAccessTokenEvent event) {
        handler.post(new Runnable() {


            public void run() {
                LikeMeActivity_.super.onEvent(event);
            }

        }
        );
    }

    /**
     * Feed replies are posted too, so the flag checks and adapter updates in LikeMeActivity happen
     * on the UI thread in the order the replies were posted.
     */
    public void onEvent(final NewsFeedsEvent newsFeeds) {
        handler.post(new Runnable() {


            public void run() {
                LikeMeActivity_.super.onEvent(newsFeeds);
            }

        }
        );
    }

}
