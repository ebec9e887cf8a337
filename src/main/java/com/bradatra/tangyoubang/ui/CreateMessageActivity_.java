/*
 * Subclass of CreateMessageActivity that assigns its services, binds the composer's views and runs
 * all four event handlers on the main thread. onCreate swaps in a private OnViewChangedNotifier
 * while init_ registers this activity and super.onCreate runs, then restores the earlier notifier.
 * Setting the layout fires the notifier, so onViewChanged binds the title bar, tip, content field,
 * image strip and camera and album buttons, then calls afterViews. ResultStatus, ImageEvent,
 * RefreshAccessTokenEvent and ErrorMessage are each wrapped in a task posted to a main-looper
 * Handler, and the task reaches the superclass through callSuperOnEvent and superOnEvent.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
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

public final class CreateMessageActivity_ extends CreateMessageActivity
    implements HasViews, OnViewChangedListener
{

    // Entry points for the posted tasks to run the superclass event handlers
    static void callSuperOnEvent(CreateMessageActivity_ activity, ErrorMessage error) {
        activity.superOnEvent(error);
    }

    static void callSuperOnEvent(CreateMessageActivity_ activity, ImageEvent result) {
        activity.superOnEvent(result);
    }

    static void callSuperOnEvent(CreateMessageActivity_ activity, RefreshAccessTokenEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(CreateMessageActivity_ activity, ResultStatus result) {
        activity.superOnEvent(result);
    }

    public CreateMessageActivity_() {
        // Because this handler uses the main looper, posted tasks run on the UI thread. It is
        // created before onCreate.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap comes before init_ so that registerOnViewChangedListener attaches this activity
        // to this notifier. Restoring the previous notifier keeps the swap limited to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields stay null until this call fires notifyViewChanged.
        setContentView(R.layout.activity_create_message);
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
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5) {
            // Below SDK level 5, a first press of key code 4, KEYCODE_BACK, goes to onBackPressed.
            // The superclass still receives the key event.
            if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // tipView and contentEdit are read by setupViews and sendMessage in CreateMessageActivity,
        // so they must be bound here first. A missing id leaves its field null.
        rightPart = ((ImageView) hasViews.findViewById(R.id.right_part));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        tipView = ((TextView) hasViews.findViewById(R.id.tv_input_msg_tip));
        contentEdit = ((EditText) hasViews.findViewById(R.id.editContent));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        imageList = ((HorizontalListView) hasViews.findViewById(R.id.horiListView));
        cameraButton = ((ImageView) hasViews.findViewById(R.id.imgCamera));
        albumButton = ((ImageView) hasViews.findViewById(R.id.imgAblum));
        afterViews();
    }

    @Override
    public void onEvent(ResultStatus result) {
        // Result and image events are posted the same way as the token and error events, so their
        // superclass handlers run on the UI thread.
        handler.post(new CreateMessageResultStatusTask(this, result));
    }

    @Override
    public void onEvent(ImageEvent result) {
        handler.post(new CreateMessageImageTask(this, result));
    }

    @Override
    public void onEvent(RefreshAccessTokenEvent event) {
        handler.post(new CreateMessageRefreshTokenTask(this, event));
    }

    @Override
    public void onEvent(ErrorMessage error) {
        handler.post(new CreateMessageErrorTask(this, error));
    }

    private void superOnEvent(ErrorMessage error) {
        super.onEvent(error);
    }

    private void superOnEvent(ImageEvent result) {
        super.onEvent(result);
    }

    private void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(ResultStatus result) {
        super.onEvent(result);
    }

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private Handler handler;

}
