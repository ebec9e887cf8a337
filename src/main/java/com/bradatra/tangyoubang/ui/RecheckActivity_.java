/*
 * Subclass of RecheckActivity that reads its extras, fills its service fields, binds its views and
 * click listeners, and moves its bus events onto the main thread. onCreate installs this
 * activity's OnViewChangedNotifier while init_ and super.onCreate run, then restores the previous
 * one and sets activity_recheck. Each setContentView override then notifies, so onViewChanged
 * assigns the view fields, attaches the listeners and calls afterViews. Each onEvent override
 * posts a task to mainHandler, and dispatchToSuper forwards to the private callSuperOnEvent
 * helpers, which call the superclass onEvent.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.CollectionMissionEvent;
import com.bradatra.tangyoubang.model.ImageEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.ui.view.HorizontalListView;
import com.bradatra.tangyoubang.util.DialogHolder;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecheckActivity_ extends RecheckActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the event tasks run on the UI thread whatever thread posts
     * them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Lets the tasks posted to the main thread reach the superclass handlers.
    static void dispatchToSuper(RecheckActivity_ activity_, ErrorMessage message) {
        activity_.callSuperOnEvent(message);
    }

    static void dispatchToSuper(RecheckActivity_ activity_, CollectionMissionEvent event) {
        activity_.callSuperOnEvent(event);
    }

    static void dispatchToSuper(RecheckActivity_ activity_, ImageEvent event) {
        activity_.callSuperOnEvent(event);
    }

    static void dispatchToSuper(RecheckActivity_ activity_, RefreshAccessTokenEvent event) {
        activity_.callSuperOnEvent(event);
    }

    static void dispatchToSuper(RecheckActivity_ activity_, FitnessToolRecord record) {
        activity_.callSuperOnEvent(record);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored once super.onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_recheck);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // loadExtras runs before super.onCreate, so taskName, startTime and endTime are set before
        // any superclass setup.
        loadExtras();
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        // The missionManager field is filled from DialogHolder.getInstance.
        missionManager = DialogHolder.getInstance(this);
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is attached lets onViewChanged find the views; the other two
        // overloads follow the same order.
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
        // Below API level 5 the platform does not call onBackPressed, so the first back key press
        // is passed to it by hand.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids differ from the field names here; for example, placeInput comes from input_place and
        // hba1cInput from input_hba1c.
        commentInput = (EditText) hasViews.findViewById(R.id.input_comment);
        after2Input = (EditText) hasViews.findViewById(R.id.input_after_2_bg);
        fbgInput = (EditText) hasViews.findViewById(R.id.input_fbg);
        selectTimeView = (TextView) hasViews.findViewById(R.id.select_time);
        backView = (ImageView) hasViews.findViewById(R.id.left_part);
        after1Input = (EditText) hasViews.findViewById(R.id.input_after_1_bg);
        titleView = (TextView) hasViews.findViewById(R.id.title);
        imageListView = (HorizontalListView) hasViews.findViewById(R.id.horiListView);
        hba1cInput = (EditText) hasViews.findViewById(R.id.input_hba1c);
        placeInput = (EditText) hasViews.findViewById(R.id.input_place);
        addImageButton = (Button) hasViews.findViewById(R.id.add_huayandan);

        // Each listener is attached only when its view exists in the layout, so a missing id is
        // skipped instead of throwing.
        View view_add_huayandan = hasViews.findViewById(R.id.add_huayandan);
        if (view_add_huayandan != null) {
            view_add_huayandan.setOnClickListener(new RecheckActivityClickListener(this));
        }
        View view_finish_btn = hasViews.findViewById(R.id.finish_btn);
        if (view_finish_btn != null) {
            view_finish_btn.setOnClickListener(new RecheckClickListener(this));
        }
        View view_left_part = hasViews.findViewById(R.id.left_part);
        if (view_left_part != null) {
            view_left_part.setOnClickListener(new RecheckBClickListener(this));
        }
        View view_select_time = hasViews.findViewById(R.id.select_time);
        if (view_select_time != null) {
            view_select_time.setOnClickListener(new RecheckCClickListener(this));
        }
        // The item click listener is set through AdapterView, so the view under horiListView has
        // to be one.
        AdapterView<?> adapterView_horiListView = (AdapterView<?>) hasViews.findViewById(R.id.horiListView);
        if (adapterView_horiListView != null) {
            adapterView_horiListView.setOnItemClickListener(new RecheckItemClickListener(this));
        }
        // afterViews runs only after every field and listener is in place.
        afterViews();
    }

    /**
     * Reads the "currentTaskName", "start_time" and "end_time" extras. A missing key leaves that
     * field as it was, and a missing bundle leaves all three unchanged.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("currentTaskName")) {
                taskName = ((String) extras_.getString("currentTaskName"));
            }
            if (extras_.containsKey("start_time")) {
                startTime = ((String) extras_.getString("start_time"));
            }
            if (extras_.containsKey("end_time")) {
                endTime = ((String) extras_.getString("end_time"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras means a new Intent replaces the task name and the time bounds used
        // by later finish checks.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onEvent(final ErrorMessage message) {
        // post returns at once, and the superclass handler runs later on the main thread.
        mainHandler.post(new RecheckErrorTask(this, message));
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        mainHandler.post(new RecheckRefreshTokenTask(this, event));
    }

    @Override
    public void onEvent(final CollectionMissionEvent event) {
        mainHandler.post(new RecheckMissionTask(this, event));
    }

    @Override
    public void onEvent(final FitnessToolRecord record) {
        mainHandler.post(new RecheckFitnessTask(this, record));
    }

    @Override
    public void onEvent(final ImageEvent event) {
        mainHandler.post(new RecheckImageTask(this, event));
    }

    /**
     * These private helpers are the only route from outside the class to the superclass onEvent
     * bodies, which the overrides above hide.
     */
    private void callSuperOnEvent(ErrorMessage message) {
        super.onEvent(message);
    }

    private void callSuperOnEvent(CollectionMissionEvent event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(ImageEvent event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(FitnessToolRecord record) {
        super.onEvent(record);
    }
}
