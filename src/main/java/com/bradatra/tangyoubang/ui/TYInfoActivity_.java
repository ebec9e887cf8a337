/*
 * Subclass of TYInfoActivity that binds its views and dependencies and moves event handling onto
 * the main thread. onCreate installs this instance's notifier while init_ and the base onCreate
 * run, then restores the previous one and sets the layout. Each setContentView overload then
 * notifies, so onViewChanged looks up every view by id, attaches the two click listeners and calls
 * afterViews. Each onEvent override posts a task to a main-looper Handler, and the static
 * callSuper helpers route that task back into the base class handler.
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
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TYInfoActivity_ extends TYInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered in init_ and is told after every setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted event tasks run on the UI thread whichever thread
     * delivered the event.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the posted tasks reach the superclass event handlers.
    static void callSuperOnErrorMessage(TYInfoActivity_ activity, ErrorMessage message) {
        activity.superOnEvent(message);
    }

    static void callSuperOnRefreshAccessToken(TYInfoActivity_ activity, RefreshAccessTokenEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnDiabetesProfile(TYInfoActivity_ activity, DiabetesProfile profile) {
        activity.superOnEvent(profile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one is installed
        // first and the old one is put back afterwards. setContentView comes last, so the views
        // exist when onViewChanged fires.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_ty_info);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // These fields and initServices are set up before super.onCreate runs.
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the content is set, so onViewChanged finds the views
        // of the new layout.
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
        // Key code 4 is the back key. Below API level 5 a first press is sent to onBackPressed
        // explicitly, and the event still continues to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout yields null; only the two click bindings below check for
        // that.
        hobbyView = ((TextView) hasViews.findViewById(R.id.hobby));
        injectionView = ((TextView) hasViews.findViewById(R.id.injection));
        workLevelView = ((TextView) hasViews.findViewById(R.id.work_level));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        typeView = ((TextView) hasViews.findViewById(R.id.type));
        leftPartView = ((ImageView) hasViews.findViewById(R.id.left_part));
        heightView = ((TextView) hasViews.findViewById(R.id.height));
        medicineView = ((TextView) hasViews.findViewById(R.id.medicine));
        bodyTypeView = ((TextView) hasViews.findViewById(R.id.body_type));
        complicationView = ((TextView) hasViews.findViewById(R.id.bingfazheng));
        genderView = ((TextView) hasViews.findViewById(R.id.gender));
        ageView = ((TextView) hasViews.findViewById(R.id.age));
        weightView = ((TextView) hasViews.findViewById(R.id.weight));
        modifyView = ((ImageView) hasViews.findViewById(R.id.modify));
        nameView = ((TextView) hasViews.findViewById(R.id.name));
        relationshipView = ((TextView) hasViews.findViewById(R.id.relationship));
        firstTreatTimeView = ((TextView) hasViews.findViewById(R.id.first_treat_time));
        // The modify and back views are looked up a second time as plain Views, so their listeners
        // can be attached after a null check.
        View view_modify = hasViews.findViewById(R.id.modify);
        if (view_modify!= null) {
            view_modify.setOnClickListener(new TYInfoModifyClickListener(this));
        }
        View view = hasViews.findViewById(R.id.left_part);
        if (view!= null) {
            view.setOnClickListener(new TYInfoBackClickListener(this));
        }
        // Called only after every field and click listener is bound.
        afterViews();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        // Each event is wrapped with this activity in a task and posted, so the base handler runs
        // later on the main thread, not on the delivering thread.
        handler_.post(new TYInfoRefreshTokenTask(this, event));
    }

    @Override
    public void onEvent(final ErrorMessage message) {
        handler_.post(new TYInfoErrorTask(this, message));
    }

    @Override
    public void onEvent(final DiabetesProfile profile) {
        // TYInfoActivity's profile handler writes to views, and it is reached only through this
        // posted task.
        handler_.post(new TYInfoProfileTask(this, profile));
    }

    private void superOnEvent(ErrorMessage message) {
        super.onEvent(message);
    }

    private void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(DiabetesProfile profile) {
        super.onEvent(profile);
    }
}
