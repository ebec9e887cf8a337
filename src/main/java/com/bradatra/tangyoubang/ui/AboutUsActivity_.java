/*
 * Wires AboutUsActivity at runtime. onCreate registers this activity for view-change notices and
 * fills the app, cache and API fields, then runs the parent onCreate and sets the layout. Each
 * setContentView overload forwards to the parent and then fires the notifier; its callback,
 * onViewChanged, looks up the three views by id and calls afterViews. The onEvent overloads do not
 * run handlers on the delivering thread: each one posts a task to a main-looper Handler. The
 * parent handlers are reached through the static callSuperOnEvent methods and the private
 * superOnEvent methods.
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
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutUsActivity_
    extends AboutUsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during init_. It is the current notifier only around init_
     * and the parent onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted event tasks run on the UI thread whichever thread
     * delivered the event.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to reach the superclass event handlers
    static void callSuperOnEvent(AboutUsActivity_ activity, ErrorMessage errorMessage) {
        activity.superOnEvent(errorMessage);
    }

    static void callSuperOnEvent(AboutUsActivity_ activity, RefreshAccessTokenEvent refreshAccessTokenEvent) {
        activity.superOnEvent(refreshAccessTokenEvent);
    }

    static void callSuperOnEvent(AboutUsActivity_ activity, Object object) {
        activity.superOnEvent(object);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ attach this activity to this
        // instance's notifier. The previous notifier is restored once the parent onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored and still reaches onViewChanged,
        // because setContentView notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_about_us);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The app, cache and API fields are filled before the parent onCreate runs, so code it
        // calls can use them; initServices runs only once all three are set.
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
        // Below SDK 5, a first back key press (not a repeat) calls onBackPressed. The key is
        // passed on to the parent in every case.
        if (((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups happen only after a layout is set. An id missing from the layout leaves its
        // field null.
        versionText = ((TextView) hasViews.findViewById(R.id.txtVersion));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        // afterViews runs only after all three fields are assigned, so it can use them.
        afterViews();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent refreshAccessTokenEvent) {
        // Posting delays the parent handler until the main thread reaches the task, which is after
        // this method has returned.
        handler_.post(new AboutUsRefreshTokenTask(this, refreshAccessTokenEvent));
    }

    @Override
    public void onEvent(final ErrorMessage errorMessage) {
        handler_.post(new AboutUsErrorTask(this, errorMessage));
    }

    @Override
    public void onEvent(final Object object) {
        handler_.post(new AboutUsResultTask(this, object));
    }

    private void superOnEvent(ErrorMessage errorMessage) {
        super.onEvent(errorMessage);
    }

    private void superOnEvent(RefreshAccessTokenEvent refreshAccessTokenEvent) {
        super.onEvent(refreshAccessTokenEvent);
    }

    private void superOnEvent(Object object) {
        super.onEvent(object);
    }

}
