/*
 * Subclass used at runtime that does what the parent's annotations declare for the message screen.
 * onCreate sets app, dataStore and apiService before super.onCreate and then sets the
 * create-message layout. The resulting onViewChanged binds the parent's view fields and calls
 * afterViews. Each of the five onEvent overrides posts a task to a main-looper Handler. The static
 * callSuperOnEvent helpers expose the parent's handlers to other package classes.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.ImageEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.ui.view.HorizontalListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SendTopicActivity_ extends SendTopicActivity implements HasViews, OnViewChangedListener {

    /**
     * Listener registry for this instance, notified by each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper Handler, so event tasks run on the UI thread whatever thread posted them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Reaches the parent's handler through private superOnEvent, avoiding this class's posting
     * override, which would queue the event again.
     */
    static void callSuperOnEvent(SendTopicActivity_ activity, ErrorMessage event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(SendTopicActivity_ activity, ImageEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(SendTopicActivity_ activity, RefreshAccessTokenEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(SendTopicActivity_ activity, ResultStatus event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(SendTopicActivity_ activity, String event) {
        activity.superOnEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is active only while dependencies are set and the parent's
        // onCreate runs. Afterwards the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, which binds the fields and calls afterViews.
        setContentView(R.layout.activity_create_message);
    }

    /**
     * Registers this activity for view changes, then assigns the shared services before
     * initServices uses them.
     */
    private void initDependencies(Bundle savedInstanceState) {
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
        // The back key is dispatched manually only below SDK 5. The event still goes to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the layout ids to the parent's fields. No click listeners are attached here.
        leftPart = (ImageView) hasViews.findViewById(R.id.left_part);
        rightPart = (ImageView) hasViews.findViewById(R.id.right_part);
        cameraButton = (ImageView) hasViews.findViewById(R.id.imgCamera);
        tipView = (TextView) hasViews.findViewById(R.id.tv_input_msg_tip);
        titleView = (TextView) hasViews.findViewById(R.id.title);
        imageList = (HorizontalListView) hasViews.findViewById(R.id.horiListView);
        albumButton = (ImageView) hasViews.findViewById(R.id.imgAblum);
        contentEdit = (EditText) hasViews.findViewById(R.id.editContent);
        // Runs after every field is set.
        afterViews();
    }

    /**
     * Every override posts the event unchanged to the main thread for the parent handler.
     */
    @Override
    public void onEvent(final ErrorMessage event) {
        handler_.post(new SendTopicErrorTask(this, event));
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler_.post(new SendTopicRefreshTokenTask(this, event));
    }

    @Override
    public void onEvent(final ResultStatus event) {
        handler_.post(new SendTopicResultStatusTask(this, event));
    }

    @Override
    public void onEvent(final ImageEvent event) {
        handler_.post(new SendTopicImageTask(this, event));
    }

    /**
     * Also reached for String events, which the parent treats as a successful send.
     */
    @Override
    public void onEvent(final String event) {
        handler_.post(new SendTopicStringTask(this, event));
    }

    /**
     * Private super calls that reach the parent's onEvent directly.
     */
    private void superOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    private void superOnEvent(ImageEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(ResultStatus event) {
        super.onEvent(event);
    }

    private void superOnEvent(String event) {
        super.onEvent(event);
    }
}
