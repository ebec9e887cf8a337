/*
 * Extends RegistActivity2 to inject its dependencies, bind its views and click listeners, and move
 * its event callbacks onto the main thread. onCreate installs this instance's view-change notifier
 * and runs init_, which registers this activity and fills app, dataStore and apiService. It then
 * lets the superclass create itself before loading activity_regist_2. Every setContentView
 * overload then triggers onViewChanged, which looks up the widgets, attaches three click listeners
 * and finally calls afterViews. Each onEvent or onCountdownTick override only wraps its argument
 * in a task posted to handler; that task reaches the superclass version through the static handle
 * methods and private bridges.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegistActivity2_
    extends RegistActivity2
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance; onCreate makes it the current notifier only while init_ and
     * super.onCreate run, so listener registration in that window attaches here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper in the constructor, so every posted task runs on the UI thread
     * whichever thread delivered the event.
     */
    Handler handler;

    public RegistActivity2_() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the notifier must be current before init_ registers the listener, and the
        // previous one is restored afterwards so the swap stays limited to creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Loaded after super.onCreate, so the superclass's creation runs while every view field is
        // still null; this call is what triggers onViewChanged.
        setContentView(R.layout.activity_regist_2);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(RegistActivity2_.this);
        apiService = ApiClient.getInstance_(RegistActivity2_.this);
        // Runs only after app, dataStore and apiService have been assigned.
        initServices();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify after the content is set, so lookups in onViewChanged see the
        // new hierarchy; a second setContentView rebinds every field.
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
        // Below API level 5 the platform does not route the back key to onBackPressed, so a first,
        // non-repeated press is forwarded by hand; the key still goes on to super afterwards.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when a view is missing, leaving them null, while the listeners
        // below are attached only when the view is found.
        titleText = ((TextView) hasViews.findViewById(R.id.title));
        codeInput = ((EditText) hasViews.findViewById(R.id.input_code));
        resendButton = ((Button) hasViews.findViewById(R.id.next_step_btn));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        phoneText = ((TextView) hasViews.findViewById(R.id.regist_phone));
        countdownButton = ((Button) hasViews.findViewById(R.id.get_code_btn));
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view!= null) {
                view.setOnClickListener(new RegistActivity2BackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.next_step_btn);
            if (view!= null) {
                view.setOnClickListener(new RegistActivity2ConfirmClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.get_code_btn);
            if (view!= null) {
                view.setOnClickListener(new RegistActivity2ResendClickListener(this));
            }
        }
        // Called last, once every field and listener is in place.
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage message) {
        // Posting defers the superclass handler to a later main-thread turn even when this is
        // already called on the UI thread.
        handler.post(new RegistActivity2ErrorRunnable(this, message));
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler.post(new RegistActivity2TokenRefreshRunnable(this, event));
    }

    @Override
    public void onEvent(final Integer result) {
        handler.post(new RegistActivity2IntegerUpdateRunnable(this, result));
    }

    @Override
    public void onCountdownTick(final int count) {
        // The tick value is captured in the task, and tasks posted to one handler run in posting
        // order, so ticks reach the superclass in sequence.
        handler.post(new RegistActivity2CountdownUpdateRunnable(this, count));
    }

    @Override
    public void onEvent(final ResultStatus result) {
        handler.post(new RegistActivity2StatusRunnable(this, result));
    }

    // Lets the tasks posted to the main thread reach the superclass handlers.
    static void handleCountdownTick(RegistActivity2_ activity, int event) {
        activity.callSuperOnCountdownTick(event);
    }

    static void handleError(RegistActivity2_ activity, ErrorMessage event) {
        activity.callSuperOnEvent(event);
    }

    static void handleStatus(RegistActivity2_ activity, ResultStatus event) {
        activity.callSuperOnEvent(event);
    }

    static void handleTokenRefresh(RegistActivity2_ activity, RefreshAccessTokenEvent event) {
        activity.callSuperOnEvent(event);
    }

    static void handleValue(RegistActivity2_ activity, Integer event) {
        activity.callSuperOnEvent(event);
    }

    /**
     * These private bridges exist because super calls are only possible from an instance method of
     * this subclass, not from the static handlers or the separate task classes.
     */
    private void callSuperOnCountdownTick(int event) {
        super.onCountdownTick(event);
    }

    private void callSuperOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(ResultStatus event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(Integer event) {
        super.onEvent(event);
    }
}
