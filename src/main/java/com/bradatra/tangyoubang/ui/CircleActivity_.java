/*
 * Subclass of CircleActivity that injects the application, API client and cache before
 * super.onCreate. Once a content view is set, it binds every @ViewById field and then calls
 * afterViews. Each bus event handler is overridden to post the call onto the main looper, so the
 * superclass handlers run on the UI thread whatever thread delivers the event.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.CircleOfTopicsEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CircleActivity_
    extends CircleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during injection and notifies them each time a content view
     * is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while dependencies are injected, so
        // registerOnViewChangedListener attaches here, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the views and calls afterViews;
        // before this line every view field is still null.
        setContentView(R.layout.activity_circle);
    }

    /**
     * Registers this activity for view callbacks, fills the service fields used by the screen,
     * then calls initServices.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload notifies the listeners, so views are rebound whichever
        // variant is used.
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
        // Below platform version 5, the first press of the back key (repeat count 0) is turned
        // into onBackPressed; the key event still goes on to the superclass.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds each annotated field by id before afterViews runs, so code started from afterViews
        // sees bound views.
        rightTextPart = ((TextView) hasViews.findViewById(R.id.right_text_part));
        titleLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_title));
        addButton = ((ImageButton) hasViews.findViewById(R.id.imgBtnAdd));
        errorView = ((LinearLayout) hasViews.findViewById(R.id.error_view));
        layerCircle = hasViews.findViewById(R.id.layerCircle);
        memberCountText = ((TextView) hasViews.findViewById(R.id.txtMemberCount));
        triangleImage = ((ImageView) hasViews.findViewById(R.id.imgTriangle));
        circleImage = ((ImageView) hasViews.findViewById(R.id.imgCircle));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.listView));
        topicCountText = ((TextView) hasViews.findViewById(R.id.txtTopicCount));
        nameText = ((TextView) hasViews.findViewById(R.id.txtName));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage event) {
        // The handler returns at once, and the superclass method runs later on the main thread
        // with the same event object.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CircleActivity_.super.onEvent(event);
            }
        });
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CircleActivity_.super.onEvent(event);
            }
        });
    }

    @Override
    public void onEvent(final CircleOfTopicsEvent event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CircleActivity_.super.onEvent(event);
            }
        });
    }

    @Override
    public void onEvent(final ResultStatus status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CircleActivity_.super.onEvent(status);
            }
        });
    }

    // Entry points for the posted tasks to reach the superclass event handlers
    void superOnEvent(ErrorMessage event) {
        // Calls the superclass handler directly on the calling thread, without posting.
        super.onEvent(event);
    }

    void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    void superOnEvent(CircleOfTopicsEvent event) {
        super.onEvent(event);
    }

    void superOnEvent(ResultStatus status) {
        super.onEvent(status);
    }

}
