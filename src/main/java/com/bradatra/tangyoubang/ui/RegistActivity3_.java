/*
 * Completes RegistActivity3 at runtime: it injects app, dataStore and apiService, binds five
 * widgets and two click handlers, and moves three event callbacks onto the main thread. Creation
 * runs in this order: notifier swap, init_, super.onCreate, notifier restore, then loading
 * activity_regist_3. That setContentView triggers onViewChanged and finally afterViews. Incoming
 * ErrorMessage, RefreshAccessTokenEvent and RegisterEvent objects are wrapped in tasks posted to
 * handler. Those tasks reach the superclass handlers through the static handle methods and the
 * private callSuperOnEvent bridges.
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
import com.bradatra.tangyoubang.model.RegisterEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegistActivity3_
    extends RegistActivity3
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance and made current only during creation, so listener registrations made
     * then attach to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Created together with the instance, so it exists before any callback can post to it; every
     * task it runs executes on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public void onCreate(Bundle savedInstanceState) {
        // Swapping makes the registration in init_ attach to this instance's notifier; restoring
        // the previous notifier afterwards keeps the swap scoped to creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Loads the layout only after superclass creation; the resulting notification binds the
        // views, so view fields are null until this line.
        setContentView(R.layout.activity_regist_3);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(RegistActivity3_.this);
        apiService = ApiClient.getInstance_(RegistActivity3_.this);
        // Runs only after the three dependencies above are assigned.
        initServices();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the content is in place so onViewChanged can find the new views; each
        // overload does the same.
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
        // Below API level 5 the back key is not routed to onBackPressed, so a first, non-repeated
        // press is forwarded by hand before normal key handling continues.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        // The layout must declare FormEditText widgets for input_nick_name and input_pwd, or these
        // casts throw ClassCastException.
        nickNameInput = ((FormEditText) hasViews.findViewById(R.id.input_nick_name));
        finishRegistButton = ((Button) hasViews.findViewById(R.id.finish_regist_btn));
        passwordInput = ((FormEditText) hasViews.findViewById(R.id.input_pwd));
        leftPartView = ((ImageView) hasViews.findViewById(R.id.left_part));
        {
            View view = hasViews.findViewById(R.id.finish_regist_btn);
            if (view!= null) {
                // Skipped when the layout lacks the button, in which case submitRegistration is
                // never reached by a click.
                view.setOnClickListener(new RegistActivity3SubmitClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view!= null) {
                view.setOnClickListener(new RegistActivity3BackClickListener(this));
            }
        }
        // Called only after every field and listener above has been set.
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage message) {
        handler.post(new RegistActivity3ErrorRunnable(this, message));
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler.post(new RegistActivity3TokenRefreshRunnable(this, event));
    }

    @Override
    public void onEvent(final RegisterEvent event) {
        // Moved to the UI thread because the superclass handler dismisses a dialog and starts an
        // activity.
        handler.post(new RegistActivity3RegisterEventRunnable(this, event));
    }

    // Lets the tasks posted to the main thread reach the superclass handlers.
    static void handleError(RegistActivity3_ activity, ErrorMessage event) {
        activity.callSuperOnEvent(event);
    }

    static void handleRegister(RegistActivity3_ activity, RegisterEvent event) {
        activity.callSuperOnEvent(event);
    }

    static void handleTokenRefresh(RegistActivity3_ activity, RefreshAccessTokenEvent event) {
        activity.callSuperOnEvent(event);
    }

    private void callSuperOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    /**
     * Bridges exist because super can only be called from an instance method of this subclass, not
     * from the static handlers or the separate task classes.
     */
    private void callSuperOnEvent(RegisterEvent event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }
}
