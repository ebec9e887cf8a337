/*
 * Subclass of DoExerciseActivity that supplies its services, reads the task name extra, binds
 * seven views with their click and list handlers, and moves all five event handlers onto the main
 * thread. onCreate swaps in this instance's notifier, injects dependencies and registers itself,
 * runs the parent onCreate, restores the prior notifier and sets the layout, whose setContentView
 * call fires onViewChanged. onViewChanged fills the view fields and attaches listeners for the
 * back arrow, finish button, add-exercise row and list item taps and long presses, then calls
 * afterViews. Each onEvent override posts the parent handler to a main-looper Handler.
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

public final class DoExerciseActivity_
    extends DoExerciseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds only this activity as listener; each setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede injection, whose static register call attaches to whichever notifier is
        // current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_do_exercise);
    }

    private void injectDependencies_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate so taskName is ready for the reward message; the extra key is
        // currentTaskName.
        loadTaskNameExtra();
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        // objectiveService takes the DialogHolder instance for this context.
        objectiveService = DialogHolder.getInstance(this);
        // Runs after app, apiService, dataStore and objectiveService are set.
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
        // API levels below 5 lack onBackPressed dispatch, so a first back press is routed to it by
        // hand and still passed to super.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // recordList is the R.id.list view that the item click and long click listeners below also
        // attach to.
        recordList = ((ListView) hasViews.findViewById(R.id.list));
        totalCaloricLayout = ((LinearLayout) hasViews.findViewById(R.id.total_caloric_layout));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        totalCaloricView = ((TextView) hasViews.findViewById(R.id.total_caloric));
        finishTaskButton = ((Button) hasViews.findViewById(R.id.finish_task_btn));
        backButton = ((ImageView) hasViews.findViewById(R.id.left_part));
        addExerciseLayout = ((LinearLayout) hasViews.findViewById(R.id.add_exercise_layout));
        // Each listener is attached only when its id exists in the layout; otherwise that tap does
        // nothing.
        View view_left_part = hasViews.findViewById(R.id.left_part);
        if (view_left_part != null) {
            view_left_part.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DoExerciseActivity_.this.onBackClicked();
                }

            }
            );
        }
        View view_finish_task_btn = hasViews.findViewById(R.id.finish_task_btn);
        if (view_finish_task_btn!= null) {
            view_finish_task_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DoExerciseActivity_.this.finishTaskButton();
                }

            }
            );
        }
        View view_add_exercise_layout = hasViews.findViewById(R.id.add_exercise_layout);
        if (view_add_exercise_layout!= null) {
            view_add_exercise_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DoExerciseActivity_.this.onAddExerciseClicked();
                }

            }
            );
        }
        // The same list view is looked up twice, once per listener type.
        AdapterView<?> adapterView_list = ((AdapterView<?> ) hasViews.findViewById(R.id.list));
        if (adapterView_list!= null) {
            adapterView_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                    // position is used directly as the adapter index in onRecordClicked.
                    DoExerciseActivity_.this.onRecordClicked((position));
                }

            }
            );
        }
        AdapterView<?> adapterView_list1 = ((AdapterView<?> ) hasViews.findViewById(R.id.list));
        if (adapterView_list1!= null) {
            adapterView_list1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                    DoExerciseActivity_.this.onRecordLongClicked((position));
                    // Returning true consumes the long press, so no item click follows it.
                    return true;
                }

            }
            );
        }
        // Runs after all fields and listeners are in place, so setupViews can use them.
        afterViews();
    }

    private void loadTaskNameExtra() {
        // Extras may be null; a missing currentTaskName key leaves taskName unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("currentTaskName")) {
                taskName = extras_.getString("currentTaskName");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Refreshes taskName from the replacing intent, keeping the old value if the new one lacks
        // the key.
        super.setIntent(newIntent);
        loadTaskNameExtra();
    }

    @Override
    public void onEvent(final ErrorMessage errorMessage) {
        // Deferring lets the parent handler update views; it runs after the current main-thread
        // message even when already on the UI thread.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                DoExerciseActivity_.super.onEvent(errorMessage);
            }

        }
        );
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                DoExerciseActivity_.super.onEvent(event);
            }

        }
        );
    }

    @Override
    public void onEvent(final Integer i) {
        // Integer events make the parent request the mission detail again; the post puts that
        // request on the UI thread.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                DoExerciseActivity_.super.onEvent(i);
            }

        }
        );
    }

    @Override
    public void onEvent(final CollectionMissionEvent event) {
        // The parent handler dismisses the loading dialog, starts the reward screen and finishes
        // this one, so it is run on the UI thread.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                DoExerciseActivity_.super.onEvent(event);
            }

        }
        );
    }

    @Override
    public void onEvent(final MissionEvent event) {
        // MissionEvent handling rewrites the list and the calorie total, so it is run on the UI
        // thread.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                DoExerciseActivity_.super.onEvent(event);
            }

        }
        );
    }

    // Entry points for the posted tasks to reach the superclass event handlers
    void superOnEvent(ErrorMessage errorMessage) {
        super.onEvent(errorMessage);
    }

    void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    void superOnEvent(Integer i) {
        super.onEvent(i);
    }

    void superOnEvent(CollectionMissionEvent event) {
        super.onEvent(event);
    }

    void superOnEvent(MissionEvent event) {
        super.onEvent(event);
    }

}
