/*
 * Subclass that wires DoctorIntroduceActivity to the annotation framework. init_ injects the
 * application, cache and API client, and setting the content view binds the annotated view fields
 * through onViewChanged. Each event callback only queues a task on a main-looper Handler, and the
 * superOnEvent methods give those tasks a route to the parent's handlers. The view fields are
 * filled only once setContentView has run.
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
import com.bradatra.tangyoubang.model.protocol.DoctorProfile;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DoctorIntroduceActivity_
    extends DoctorIntroduceActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so callbacks delivered on any thread are run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier while init_ and super.onCreate run, so the listener
        // registration in init_ lands on it. The previous notifier is restored before the layout
        // is set, and setting the layout is what triggers onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_doctor_introduce);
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
        // Every content-view overload notifies the listener, so the view fields are rebound
        // however the layout is set.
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
        // Before SDK level 5 the platform does not call onBackPressed itself, so the first
        // non-repeated back press is routed there by hand. The key still goes on to the default
        // handling.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        levelText = ((TextView) hasViews.findViewById(R.id.txtLevel));
        title = ((TextView) hasViews.findViewById(R.id.title));
        hospitalText = ((TextView) hasViews.findViewById(R.id.txtHospital));
        rightPart = ((ImageView) hasViews.findViewById(R.id.right_part));
        instructionText = ((TextView) hasViews.findViewById(R.id.txtExecute));
        nameText = ((TextView) hasViews.findViewById(R.id.txtName));
        avatarImage = ((ImageView) hasViews.findViewById(R.id.imgAvatar));
        specialtyText = ((TextView) hasViews.findViewById(R.id.txtProfessional));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage event) {
        // Only queues a task on the main thread; nothing else runs on the caller's thread.
        handler_.post(new DoctorIntroduceErrorTask(this, event));
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler_.post(new DoctorIntroduceTokenRefreshTask(this, event));
    }

    @Override
    public void onEvent(final DoctorProfile profile) {
        handler_.post(new DoctorIntroduceProfileTask(this, profile));
    }

    // 供主线程任务调用父类的事件处理
    void superOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    void superOnEvent(DoctorProfile profile) {
        super.onEvent(profile);
    }
}
