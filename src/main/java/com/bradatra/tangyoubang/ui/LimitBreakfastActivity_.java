/*
 * Subclass that builds the limit-breakfast screen: onCreate injects the task name and services,
 * runs the superclass onCreate, then sets the layout. Setting the layout fires onViewChanged,
 * which binds every view field, attaches the click, item-click and long-click listeners, and
 * finally calls afterViews. Every bus event override posts a runner to a main-looper Handler. Each
 * runner calls back through a static callSuperOnEvent into a private superOnEvent, which runs the
 * superclass handler on the UI thread.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.CollectionMissionEvent;
import com.bradatra.tangyoubang.model.MissionEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.util.DialogHolder;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LimitBreakfastActivity_
    extends com.bradatra.tangyoubang.ui.LimitBreakfastActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Listener registry for this activity; it is the current notifier only during injection, so
     * registerOnViewChangedListener attaches this activity to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runners execute on the UI thread whichever thread
     * delivered the event.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Used by the posted runners to reach the superclass event handlers
    static void callSuperOnEvent(LimitBreakfastActivity_ activity, ErrorMessage error) {
        activity.superOnEvent(error);
    }

    /**
     * Each overload calls the matching private superOnEvent rather than onEvent, because this
     * class's onEvent overrides would post the event again instead of handling it.
     */
    static void callSuperOnEvent(LimitBreakfastActivity_ activity, CollectionMissionEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(LimitBreakfastActivity_ activity, MissionEvent mission) {
        activity.superOnEvent(mission);
    }

    static void callSuperOnEvent(LimitBreakfastActivity_ activity, RefreshAccessTokenEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(LimitBreakfastActivity_ activity, Integer count) {
        activity.superOnEvent(count);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The task name and services are set before super.onCreate, so the base class's onCreate
        // can already use them.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before setContentView; the listener is already held by
        // this instance's notifier, whose notifyViewChanged drives onViewChanged.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the view fields stay null until this
        // call returns.
        setContentView(R.layout.activity_limit_breakfast);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readTaskName();
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        objectiveService = DialogHolder.getInstance(this);
        // initServices runs last, after app, dataStore, apiService and objectiveService have been
        // assigned.
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so view fields and listeners are bound again
        // whenever the layout is replaced.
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
        // Below SDK level 5 a first back press is routed to onBackPressed here, and the superclass
        // key handling still runs afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // View fields are bound by id first; listeners are attached only to views the layout
        // actually contains.
        backButton = ((ImageView) hasViews.findViewById(R.id.left_part));
        titleText = ((TextView) hasViews.findViewById(R.id.title));
        totalCaloric = ((TextView) hasViews.findViewById(R.id.total_caloric));
        recordList = ((ListView) hasViews.findViewById(R.id.list));
        addFoodLayout = ((LinearLayout) hasViews.findViewById(R.id.add_food_layout));
        finishTaskButton = ((Button) hasViews.findViewById(R.id.finish_task_btn));
        totalCaloricLayout = ((LinearLayout) hasViews.findViewById(R.id.total_caloric_layout));
        View view_finish_task_btn = hasViews.findViewById(R.id.finish_task_btn);
        if (view_finish_task_btn!= null) {
            view_finish_task_btn.setOnClickListener(new LimitBreakfastClickListener(this));
        }
        View view_add_food_layout = hasViews.findViewById(R.id.add_food_layout);
        if (view_add_food_layout!= null) {
            view_add_food_layout.setOnClickListener(new LimitBreakfastRefreshListener(this));
        }
        View view_left_part = hasViews.findViewById(R.id.left_part);
        if (view_left_part!= null) {
            view_left_part.setOnClickListener(new LimitBreakfastLoadListener(this));
        }
        // The list gets separate item-click and long-click listeners, each from its own lookup of
        // the same id.
        AdapterView view_list = ((AdapterView) hasViews.findViewById(R.id.list));
        if (view_list!= null) {
            view_list.setOnItemClickListener(new LimitBreakfastItemClickListener(this));
        }
        AdapterView view_list21 = ((AdapterView) hasViews.findViewById(R.id.list));
        if (view_list21!= null) {
            view_list21.setOnItemLongClickListener(new LimitBreakfastItemLongClickListener(this));
        }
        // afterViews runs only after every field and listener is in place, so setup code sees
        // bound views.
        afterViews();
    }

    private void readTaskName() {
        // taskName is overwritten only when the key is present; missing extras leave the earlier
        // value.
        Bundle args_ = getIntent().getExtras();
        if (args_!= null) {
            if (args_.containsKey("currentTaskName")) {
                taskName = args_.getString("currentTaskName");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading here keeps taskName in step with any intent set after creation.
        readTaskName();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        // Each event is posted rather than handled inline, so its handler runs later on the main
        // thread, after this call has returned.
        handler_.post(new LimitBreakfastTokenRunner(this, event));
    }

    @Override
    public void onEvent(final ErrorMessage error) {
        handler_.post(new LimitBreakfastErrorRunner(this, error));
    }

    @Override
    public void onEvent(final CollectionMissionEvent event) {
        handler_.post(new LimitBreakfastCollectionRunner(this, event));
    }

    @Override
    public void onEvent(final MissionEvent mission) {
        handler_.post(new LimitBreakfastMissionRunner(this, mission));
    }

    @Override
    public void onEvent(final Integer count) {
        handler_.post(new LimitBreakfastCountRunner(this, count));
    }

    private void superOnEvent(ErrorMessage error) {
        super.onEvent(error);
    }

    private void superOnEvent(CollectionMissionEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(MissionEvent mission) {
        super.onEvent(mission);
    }

    private void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(Integer count) {
        super.onEvent(count);
    }

}
