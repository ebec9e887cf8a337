/*
 * Subclass of TaskCommonActivity that wires it up through AndroidAnnotations at run time. onCreate
 * fills the app, API client and cache fields, then setting the layout makes the notifier call
 * onViewChanged, which binds the back icon, the pull-to-refresh list and the title, attaches the
 * listeners and calls afterViews. Events are not handled where they arrive: each is queued as a
 * runnable on a main-looper Handler, and the static callSuperOnEvent helpers let those runnables
 * reach the private superOnEvent methods, which forward to the superclass handlers.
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
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.model.ExerciseItemEvent;
import com.bradatra.tangyoubang.model.FoodListEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskCommonActivity_
    extends TaskCommonActivity
  implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier; each setContentView overload fires it, so the view fields are bound
     * again whenever the content is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted event work always runs on the UI thread, queued behind
     * what is already pending there, even when the event is delivered on that thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted runnables reach the superclass event handlers
    static void callSuperOnEvent(TaskCommonActivity_ activity, ErrorMessage event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(TaskCommonActivity_ activity, ExerciseItemEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(TaskCommonActivity_ activity, FoodListEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(TaskCommonActivity_ activity, RefreshAccessTokenEvent event) {
        activity.superOnEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made the current one while init_ and super.onCreate run, so the
        // registration in init_ attaches to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the restore and routed through the override below, so it triggers
        // onViewChanged and with it the view binding and afterViews.
        setContentView(R.layout.activity_task_common_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        // Comes last in init_, after the app, API client and cache fields are set, and before
        // super.onCreate runs.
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
        // Only below API level 5 is a first, non-repeated Back press turned into onBackPressed
        // here; the key is still passed to the superclass in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the layout lacks the id, and the field then holds null;
        // only the listener blocks below check for null.
        iconView = ((ImageView) hasViews.findViewById(R.id.left_part));
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.comm_list));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view!= null) {
                view.setOnClickListener(new TaskCommonClickListener(this));
            }
        }
        {
            AdapterView view = ((AdapterView) hasViews.findViewById(R.id.comm_list));
            if (view!= null) {
                view.setOnItemClickListener(new TaskCommonItemClickListener(this));
            }
        }
        // Called last, so every view field is already assigned when it runs.
        afterViews();
    }

    @Override
    public void onEvent(ErrorMessage event) {
        // All four onEvent overrides follow this pattern: the event and this activity are wrapped
        // in a runnable and queued, so the superclass handling runs later on the UI thread rather
        // than on the delivering thread.
        Handler handler_ = handler;
        handler_.post(new TaskCommonErrorPost(this, event));
    }

    @Override
    public void onEvent(RefreshAccessTokenEvent event) {
        Handler handler_ = handler;
        handler_.post(new TaskCommonRefreshTokenTask(this, event));
    }

    @Override
    public void onEvent(ExerciseItemEvent event) {
        Handler handler_ = handler;
        handler_.post(new TaskCommonExerciseTask(this, event));
    }

    @Override
    public void onEvent(FoodListEvent event) {
        Handler handler_ = handler;
        handler_.post(new TaskCommonFoodListTask(this, event));
    }

    /**
     * These are private, so the separate runnable classes cannot call them directly; the
     * package-private static callSuperOnEvent helpers give them that access.
     */
    private void superOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    private void superOnEvent(ExerciseItemEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(FoodListEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

}
