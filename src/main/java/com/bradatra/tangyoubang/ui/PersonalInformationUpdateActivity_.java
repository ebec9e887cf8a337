/*
 * Subclass that wires PersonalInformationUpdateActivity to its services, views and events.
 * onCreate injects app, apiService and dataStore before the base onCreate runs, then inflates the
 * layout. Every setContentView variant notifies onViewChanged, which looks up the annotated views,
 * attaches click and item listeners, and only then calls afterViews. Event handlers post their
 * work to a main-looper Handler, so events raised on any thread are handled on the UI thread.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.SlefAvatarEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.ui.view.HorizontalListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalInformationUpdateActivity_ extends PersonalInformationUpdateActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted event tasks always run on the UI thread whatever thread
     * delivered the event.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Package-level static entry points that reach the superclass handler through superOnEvent.
     * They skip this class's override, which would only post the event again.
     */
    static void callSuperOnEvent(PersonalInformationUpdateActivity_ activity, ErrorMessage message) {
        activity.superOnEvent(message);
    }

    static void callSuperOnEvent(PersonalInformationUpdateActivity_ activity, RefreshAccessTokenEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(PersonalInformationUpdateActivity_ activity, SlefAvatarEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(PersonalInformationUpdateActivity_ activity, Integer event) {
        activity.superOnEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before injectDependencies so that the listener registration
        // made there lands on this activity's notifier. The previous one is restored after the
        // base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Dependencies are set before super.onCreate so that base-class setup already sees app and
        // apiService.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires notifyViewChanged, which is the step that binds every view
        // field and calls afterViews.
        setContentView(R.layout.activity_personal_information_update);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        // initServices runs last, once app, apiService and dataStore are all assigned.
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after inflating, so views are bound whichever
        // variant is used.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK 5 the platform did not route the back key to onBackPressed, so it is done by
        // hand here for the first, non-repeated press only.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field lookups may return null if the layout lacks an id. Listeners below are attached
        // only when the view exists.
        rightButton = ((ImageView) hasViews.findViewById(R.id.right_part));
        nameEdit = ((EditText) hasViews.findViewById(R.id.et_user_display_name));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        avatarView = ((ImageView) hasViews.findViewById(R.id.iv_user_icon));
        backButton = ((ImageView) hasViews.findViewById(R.id.left_part));
        optionList = ((HorizontalListView) hasViews.findViewById(R.id.horiListView));
        mottoEdit = ((EditText) hasViews.findViewById(R.id.et_user_motto_content));
        View view_ = hasViews.findViewById(R.id.left_part);
        if (view_ != null) {
            view_.setOnClickListener(new PersonalInfoBackClickListener(this));
        }
        View view_2 = hasViews.findViewById(R.id.right_part);
        if (view_2 != null) {
            view_2.setOnClickListener(new PersonalInfoSubmitClickListener(this));
        }
        View view_3 = hasViews.findViewById(R.id.iv_user_icon);
        if (view_3 != null) {
            view_3.setOnClickListener(new PersonalInfoAvatarClickListener(this));
        }
        AdapterView adapterView_ = ((AdapterView) hasViews.findViewById(R.id.horiListView));
        if (adapterView_ != null) {
            adapterView_.setOnItemClickListener(new PersonalInfoItemClickListener(this));
        }
        // afterViews is called last so that setup code sees all fields bound and listeners
        // attached.
        afterViews();
    }

    @Override
    public void onEvent(ErrorMessage message) { handler_.post(new PersonalInfoErrorTask(this, message)); }

    @Override
    public void onEvent(RefreshAccessTokenEvent event) { handler_.post(new PersonalInfoRefreshTokenTask(this, event)); }

    @Override
    public void onEvent(Integer event) { handler_.post(new PersonalInfoIntegerTask(this, event)); }

    @Override
    public void onEvent(SlefAvatarEvent event) { handler_.post(new PersonalInfoAvatarTask(this, event)); }

    /**
     * Private bridges to the base-class handlers, reached only through the static callSuperOnEvent
     * methods.
     */
    private void superOnEvent(ErrorMessage message) {
        super.onEvent(message);
    }

    private void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(SlefAvatarEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(Integer event) {
        super.onEvent(event);
    }
}
