/*
 * Subclass that wires DoctorMainActivity to the annotation framework. init_ injects the
 * application, API client and cache, and setting the layout binds every annotated view before
 * calling afterViews. All six event callbacks are queued on the main thread rather than handled on
 * the caller's thread, and each superOnEvent method gives those queued tasks a route to the
 * matching handler in DoctorMainActivity.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.AddFavoriteEvent;
import com.bradatra.tangyoubang.model.QuestionAnswerEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.protocol.DoctorProfile;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DoctorMainActivity_
    extends DoctorMainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One main-looper handler serves all six event overrides, so list, dialog and toast updates
     * happen on the UI thread in the order the events were posted.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers only init_ and super.onCreate. Restoring it before
        // setContentView means the layout binding is announced through this activity's own
        // notifier field.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come after super.onCreate. It fires onViewChanged, which fills the view fields
        // before anything reads them.
        setContentView(R.layout.activity_doctor_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload rebinds the view fields after the new layout is set.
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
        // Platforms below SDK level 5 do not call onBackPressed, so the first non-repeated back
        // press is sent there by hand. The key then continues to the default handling.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarImage = ((ImageView) hasViews.findViewById(R.id.imgAvatar));
        levelText = ((TextView) hasViews.findViewById(R.id.txtLevel));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        errorView = ((LinearLayout) hasViews.findViewById(R.id.error_view));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.listView));
        hospitalText = ((TextView) hasViews.findViewById(R.id.txtHospital));
        rightPart = ((ImageView) hasViews.findViewById(R.id.right_part));
        introLayout = ((LinearLayout) hasViews.findViewById(R.id.layerIntro));
        nameText = ((TextView) hasViews.findViewById(R.id.txtName));
        afterViews();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        // Queues the event for the main thread; nothing else runs on the caller's thread.
        handler.post(new DoctorMainTokenRefreshTask(this, event));
    }

    @Override
    public void onEvent(final ErrorMessage event) {
        handler.post(new DoctorMainErrorPoster(this, event));
    }

    @Override
    public void onEvent(final DoctorProfile profile) {
        handler.post(new DoctorMainProfileTask(this, profile));
    }

    @Override
    public void onEvent(final AddFavoriteEvent event) {
        handler.post(new DoctorMainFavoriteTask(this, event));
    }

    @Override
    public void onEvent(final QuestionAnswerEvent event) {
        handler.post(new DoctorMainQuestionAnswerTask(this, event));
    }

    @Override
    public void onEvent(final Integer status) {
        // The Integer overload carries the unfavorite status and is queued like the others.
        handler.post(new DoctorMainIntegerTask(this, status));
    }

    // 供主线程任务调用父类的事件处理
    void superOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    void superOnEvent(AddFavoriteEvent event) {
        super.onEvent(event);
    }

    void superOnEvent(QuestionAnswerEvent event) {
        super.onEvent(event);
    }

    void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    void superOnEvent(DoctorProfile profile) {
        super.onEvent(profile);
    }

    void superOnEvent(Integer status) {
        super.onEvent(status);
    }
}
