/*
 * Wires SubTaskTimeActivity to its layout and services. init_ injects the application, API client,
 * cache and scheduler field, and setContentView then fires onViewChanged, which binds the title,
 * back button and list before calling afterViews. Each bus handler is reposted onto a main-looper
 * Handler, so the superclass handlers run on the UI thread.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.protocol.Mission;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.util.DialogHolder;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubTaskTimeActivity_
    extends SubTaskTimeActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Collects the listeners registered during init_ and notifies them each time a content view is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier before init_ makes registerOnViewChangedListener attach this
        // activity to it. Restoring the previous notifier afterwards leaves other activities'
        // setup unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout only after super.onCreate fires notifyViewChanged, which runs
        // onViewChanged and binds the views.
        setContentView(R.layout.activity_task_metion);
    }

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread delivered
     * the event.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        apiClient = DialogHolder.getInstance(this);
        // initServices is called only after all four injected fields are assigned.
        initServices();
    }

    /**
     * Each overload notifies after the view is set, so lookups in onViewChanged search the new
     * hierarchy.
     */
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
        // onBackPressed exists only from API level 5. On older platforms the first, non-repeated
        // back press is forwarded to it here, and the key still goes on to super.
        if (((SdkVersionHelper.getSdkInt())< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, which is why the back click
        // is wired only when the view exists.
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        leftPartView = ((ImageView) hasViews.findViewById(R.id.left_part));
        listView = ((ListView) hasViews.findViewById(R.id.list));
        View view_left_part = hasViews.findViewById(R.id.left_part);
        if (view_left_part!= null) {
            view_left_part.setOnClickListener(new View.OnClickListener(){


                @Override
                public void onClick(View view) {
                    SubTaskTimeActivity_.this.onBackClicked();
                }

            });
        }
        // afterViews runs only after every view field has been assigned.
        afterViews();
    }

    @Override
    public void onEvent(ErrorMessage message) {
        final ErrorMessage message_ = message;
        // The event is copied into a final local so the runnable can capture it; the superclass
        // handler then runs later on the main thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SubTaskTimeActivity_.super.onEvent(message_);
            }
        }
        );
    }

    @Override
    public void onEvent(RefreshAccessTokenEvent refreshAccessTokenEvent) {
        final RefreshAccessTokenEvent refreshAccessTokenEvent_ = refreshAccessTokenEvent;
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SubTaskTimeActivity_.super.onEvent(refreshAccessTokenEvent_);
            }
        }
        );
    }

    @Override
    public void onEvent(Mission mission) {
        final Mission mission_ = mission;
        // The superclass handler is also marked to run on the UI thread; posting here queues it
        // behind any work already waiting on the main looper.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SubTaskTimeActivity_.super.onEvent(mission_);
            }
        }
        );
    }

    // Called by the tasks posted to the main thread; they run the superclass handlers.
    void handleError(ErrorMessage event) {
        // Calls the superclass handler directly on the caller's thread, without posting to the
        // handler.
        super.onEvent(event);
    }

    void handleMission(Mission event) {
        super.onEvent(event);
    }

    void handleRefreshToken(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }
}
