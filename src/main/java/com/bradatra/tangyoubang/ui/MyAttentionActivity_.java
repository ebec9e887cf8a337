/*
 * Subclass of MyAttentionActivity that assigns its app and services, binds its views, and delivers
 * events on the main thread. onCreate makes this activity's notifier current only while init_ and
 * super.onCreate run, then restores the previous one. The following setContentView notifies it,
 * and onViewChanged finds the list, title and error views, attaches the back and item-click
 * listeners, and calls afterViews. Each onEvent override posts a task to a main-looper handler,
 * and the callSuperOnEvent methods give those tasks access to the superclass handlers.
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
import com.bradatra.tangyoubang.model.NewsFeedsEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyAttentionActivity_ extends MyAttentionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted task runs on the UI thread.
     */
    Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Holds the previously current notifier so it can be restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The setContentView override notifies listeners, which runs onViewChanged and then
        // afterViews.
        setContentView(R.layout.activity_my_attention);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        // Called only after app, apiService and dataStore are assigned.
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies after super so the new content is visible to findViewById.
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
        // Only SDK levels below 5 route the first back press to onBackPressed; super.onKeyDown
        // always runs.
        if ((SdkVersionHelper.getSdkInt()<5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before any listener is attached or afterViews runs.
        errorView = ((LinearLayout) hasViews.findViewById(R.id.error_view));
        rightPart = ((ImageView) hasViews.findViewById(R.id.right_part));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        refreshListView = ((Pull2RefreshListView) hasViews.findViewById(R.id.refresh_list_view));
        title = ((TextView) hasViews.findViewById(R.id.title));
        View leftPartLayout = hasViews.findViewById(R.id.left_part);
        if (leftPartLayout!= null) {
            leftPartLayout.setOnClickListener(new MyAttentionBackClickListener(this));
        }
        // Cast to AdapterView so an item-click listener can be attached to the list.
        AdapterView feedView = ((AdapterView) hasViews.findViewById(R.id.refresh_list_view));
        if (feedView!= null) {
            feedView.setOnItemClickListener(new MyAttentionItemClickListener(this));
        }
        // Runs after all fields and listeners are in place.
        afterViews();
    }

    @Override
    public void onEvent(RefreshAccessTokenEvent event) {
        // Each event is posted to the main looper instead of being handled on the delivering
        // thread.
        handler_.post(new MyAttentionTokenRefreshTask(this, event));
    }

    @Override
    public void onEvent(ErrorMessage message) {
        handler_.post(new MyAttentionErrorTask(this, message));
    }

    @Override
    public void onEvent(NewsFeedsEvent event) {
        handler_.post(new MyAttentionNewsFeedsTask(this, event));
    }

    // Entry points for the posted tasks to run the superclass handlers on the main thread
    void callSuperOnEvent(ErrorMessage message) {
        super.onEvent(message);
    }

    void callSuperOnEvent(NewsFeedsEvent event) {
        super.onEvent(event);
    }

    void callSuperOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

}
