/*
 * Subclass of TaskMetionActivity that wires it up through AndroidAnnotations at run time. onCreate
 * fills the app, API client and cache fields, then setting the layout fires the notifier, whose
 * onViewChanged binds the title, list and back icon, attaches the click and item-click listeners
 * and calls afterViews. Incoming events are queued as runnables on a main-looper Handler, and the
 * static callSuperOnEvent helpers let those runnables reach the private superOnEvent methods and
 * so the superclass handlers, including the mission handler.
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
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.model.MissionsEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskMetionActivity_
    extends TaskMetionActivity
  implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload, so the view fields are bound again whenever the
     * content is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so the posted event work always runs on the UI thread, after what is
     * already queued there.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted runnables reach the superclass event handlers
    static void callSuperOnEvent(TaskMetionActivity_ activity, ErrorMessage event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(TaskMetionActivity_ activity, MissionsEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(TaskMetionActivity_ activity, RefreshAccessTokenEvent event) {
        activity.superOnEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while init_ and super.onCreate run, so the registration in
        // init_ attaches to it; the old notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below after the restore, which is what triggers onViewChanged
        // and with it afterViews.
        setContentView(R.layout.activity_task_metion);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration comes first, before the service fields are set and initServices runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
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
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Only below API level 5 is a first, non-repeated Back press turned into onBackPressed;
        // the key goes on to the superclass either way.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts store null when the layout lacks an id; only the listener blocks below guard
        // against that.
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        listView = ((ListView) hasViews.findViewById(R.id.list));
        leftPartView = ((ImageView) hasViews.findViewById(R.id.left_part));
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view!= null) {
                view.setOnClickListener(new TaskMetionClickListener(this));
            }
        }
        {
            // Bound to R.id.list, the same id the item-click annotation on the superclass names.
            AdapterView view = ((AdapterView) hasViews.findViewById(R.id.list));
            if (view!= null) {
                view.setOnItemClickListener(new TaskMetionItemClickListener(this));
            }
        }
        // Runs after every field and listener above is set.
        afterViews();
    }

    @Override
    public void onEvent(RefreshAccessTokenEvent event) {
        // Each onEvent override queues a runnable holding this activity and the event instead of
        // handling it in place, so the superclass handling runs later on the UI thread.
        Handler handler_ = handler;
        handler_.post(new TaskMetionRefreshTokenTask(this, event));
    }

    @Override
    public void onEvent(ErrorMessage event) {
        Handler handler_ = handler;
        handler_.post(new TaskMetionErrorTask(this, event));
    }

    @Override
    public void onEvent(MissionsEvent event) {
        Handler handler_ = handler;
        handler_.post(new TaskMetionMissionsTask(this, event));
    }

    /**
     * Private, so the separate runnable classes reach them only through the package-private static
     * callSuperOnEvent helpers.
     */
    private void superOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    private void superOnEvent(MissionsEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

}
