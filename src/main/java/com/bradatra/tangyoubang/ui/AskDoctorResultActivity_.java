/*
 * Wires AskDoctorResultActivity's dependencies, binds its two views and moves its bus events onto
 * the main thread. onCreate makes its own notifier current, fills app, dataStore and apiService
 * and calls initServices, runs the superclass onCreate, restores the previous notifier and sets
 * the layout. setContentView notifies listeners, so onViewChanged binds leftPart and title and
 * then calls afterViews, which registers with the bus and runs setupViews. Each onEvent override
 * posts the superclass call to handler_.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AskDoctorResultActivity_
    extends AskDoctorResultActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Current notifier only while init_ runs, so the registration made there lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler; posted handlers run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier being replaced so it can be restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Sets the fields before super.onCreate so base lifecycle code can use them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Later registrations stop going into this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_ask_doctor_result);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        // Reads app, so it must follow the app assignment.
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The layout exists by now, so the view lookups in onViewChanged can succeed.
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
        // Below SDK 5 a first back press calls onBackPressed; the key still reaches the superclass
        // afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftPart = (ImageView) hasViews.findViewById(R.id.left_part);
        title = (TextView) hasViews.findViewById(R.id.title);
        // afterViews needs leftPart and title bound, since setupViews calls methods on both.
        afterViews();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent result) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AskDoctorResultActivity_.super.onEvent(result);
            }
        });
    }

    @Override
    public void onEvent(final ErrorMessage error) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AskDoctorResultActivity_.super.onEvent(error);
            }
        });
    }

    @Override
    public void onEvent(final Object event) {
        // Because this overload takes Object, every event delivered here is posted to the main
        // thread before reaching the empty superclass handler.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AskDoctorResultActivity_.super.onEvent(event);
            }
        });
    }

    // Entry points for the posted tasks to reach the superclass event handlers
    void superOnEvent(ErrorMessage error) {
        // A direct superclass call that skips the main-thread post.
        super.onEvent(error);
    }

    void superOnEvent(RefreshAccessTokenEvent result) {
        super.onEvent(result);
    }

    void superOnEvent(Object event) {
        super.onEvent(event);
    }

}
