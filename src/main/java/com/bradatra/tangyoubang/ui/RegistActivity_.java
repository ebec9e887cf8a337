/*
 * Completes RegistActivity at runtime: it injects app, apiService and dataStore, and binds the
 * title, phone input, agreement text, submit button and back image with their click listeners.
 * ErrorMessage, RefreshAccessTokenEvent and Integer callbacks are moved onto the main thread.
 * onCreate swaps in this instance's notifier and runs init_ and super.onCreate, then restores the
 * previous notifier and loads activity_regist. That load triggers onViewChanged, which binds
 * everything and ends with afterViews. Each event override only posts a task to handler, and the
 * task reaches the superclass through a static handle method and a private bridge.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.andreabaccega.widget.FormEditText;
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

public final class RegistActivity_
    extends RegistActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Assigned in the constructor and tied to the main looper, so posted tasks always execute on
     * the UI thread.
     */
    Handler handler;

    public RegistActivity_() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current before init_ registers this activity, and restoring the
        // previous one afterwards keeps the swap limited to creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Loaded after superclass creation; the notification this triggers is what fills every
        // view field, so they are null before this line.
        setContentView(R.layout.activity_regist);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(RegistActivity_.this);
        // Unlike the other registration screens, apiService is assigned before dataStore here;
        // initServices still runs only after both.
        dataStore = SnappyCache.getInstance(RegistActivity_.this);
        initServices();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content changes, so a later setContentView rebinds the
        // fields to the new views.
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
        // Before API level 5 the back key never reaches onBackPressed on its own, so a first,
        // non-repeated press is forwarded by hand; normal key handling still follows.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.findViewById(R.id.title));
        // The layout must declare a FormEditText for input_phone, or this cast throws
        // ClassCastException.
        phoneInput = ((FormEditText) hasViews.findViewById(R.id.input_phone));
        agreementText = ((TextView) hasViews.findViewById(R.id.regist_agreement));
        submitButton = ((Button) hasViews.findViewById(R.id.next_step_btn));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view!= null) {
                view.setOnClickListener(new RegistActivityBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.regist_agreement);
            if (view!= null) {
                // The agreement text gets its own listener, making it clickable rather than
                // display-only.
                view.setOnClickListener(new RegistActivityAgreementClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.next_step_btn);
            if (view!= null) {
                view.setOnClickListener(new RegistActivitySubmitClickListener(this));
            }
        }
        // Runs only after all fields and the three listeners are in place.
        afterViews();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        // Posted like the other events, so token-refresh handling is serialized with errors and
        // integer results on the main thread.
        handler.post(new RegistActivityTokenRefreshRunnable(this, event));
    }

    @Override
    public void onEvent(final ErrorMessage message) {
        handler.post(new RegistActivityErrorRunnable(this, message));
    }

    @Override
    public void onEvent(final Integer result) {
        // The boxed value, null included, is captured as given and passed unchanged to the
        // superclass handler.
        handler.post(new RegistActivityIntegerUpdateRunnable(this, result));
    }

    // Lets the tasks posted to the main thread reach the superclass handlers.
    static void handleError(RegistActivity_ activity, ErrorMessage event) {
        activity.callSuperOnEvent(event);
    }

    static void handleTokenRefresh(RegistActivity_ activity, RefreshAccessTokenEvent event) {
        activity.callSuperOnEvent(event);
    }

    static void handleValue(RegistActivity_ activity, Integer event) {
        activity.callSuperOnEvent(event);
    }

    /**
     * These bridges exist because super calls must come from an instance method of this subclass,
     * not from the static handlers or separate task classes.
     */
    private void callSuperOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(Integer event) {
        super.onEvent(event);
    }
}
