/*
 * Extends the settings activity to supply its collaborators, bind every @ViewById field once a
 * layout is set, and move each bus event onto the main thread. onCreate installs this instance's
 * OnViewChangedNotifier while init_ and super.onCreate run, so listeners registered then attach to
 * it. Each setContentView overload fires that notifier, which makes onViewChanged bind the views
 * and call afterViews. Each onEvent override posts a task to mainHandler_; the task calls the
 * matching handle method, which runs the parent class's handler.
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
import com.bradatra.tangyoubang.model.BindEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.model.VersionEvent;
import com.bradatra.tangyoubang.model.protocol.BandUser;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.util.DialogHolder;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SystemSettingActivity_
    extends SystemSettingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the main thread whichever thread delivered
     * the event.
     */
    private Handler mainHandler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so that registerOnViewChangedListener in init_ attaches this activity to its
        // own notifier; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires notifyViewChanged, so the view fields are bound before the
        // activity can receive any click.
        setContentView(R.layout.activity_system_setting);
    }

    /**
     * Fills app, apiService, dataStore and accountService before initServices runs, so that call
     * can use them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        accountService = DialogHolder.getInstance(this);
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the view tree exists, so the lookups in onViewChanged
        // can find their ids.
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
        // Below SDK level 5, a back key press with repeat count 0 calls onBackPressed; the event
        // is still passed on to the parent either way.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up each field on hasViews by the same id as its annotation; afterViews runs only
        // after every field is set.
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        txtQQBind = ((TextView) hasViews.findViewById(R.id.txtQQbind));
        layerAccount = hasViews.findViewById(R.id.layerAccount);
        layerQQ = hasViews.findViewById(R.id.layerQQ);
        layerDisclaimer = hasViews.findViewById(R.id.layerDisclaimer);
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        layerAboutUs = hasViews.findViewById(R.id.layerAboutUs);
        txtSinaBind = ((TextView) hasViews.findViewById(R.id.txtSinaBind));
        layerFeedBack = hasViews.findViewById(R.id.layerFeedBack);
        layerVersion = hasViews.findViewById(R.id.layerVersion);
        layerExit = hasViews.findViewById(R.id.layerExit);
        layerRecommend = hasViews.findViewById(R.id.layerRecommend);
        txtVersion = ((TextView) hasViews.findViewById(R.id.txtVersion));
        layerSina = hasViews.findViewById(R.id.layerSina);
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage message) {
        // Every onEvent override follows this pattern: it wraps the event in a task and posts it,
        // so the parent handler never runs on the delivering thread.
        mainHandler_.post(new SystemSettingErrorTask(SystemSettingActivity_.this, message));
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent accessToken) {
        mainHandler_.post(new SystemSettingRefreshTokenTask(SystemSettingActivity_.this, accessToken));
    }

    @Override
    public void onEvent(final VersionEvent result) {
        mainHandler_.post(new SystemSettingVersionTask(SystemSettingActivity_.this, result));
    }

    @Override
    public void onEvent(final BindEvent event) {
        mainHandler_.post(new SystemSettingBindTask(SystemSettingActivity_.this, event));
    }

    @Override
    public void onEvent(final ResultStatus result) {
        mainHandler_.post(new SystemSettingResultTask(SystemSettingActivity_.this, result));
    }

    @Override
    public void onEvent(final String json) {
        mainHandler_.post(new SystemSettingMessageTask(SystemSettingActivity_.this, json));
    }

    @Override
    public void onEvent(final BandUser user) {
        mainHandler_.post(new SystemSettingBandUserTask(SystemSettingActivity_.this, user));
    }

    // Called by the tasks posted to the main thread; they run the superclass handlers.
    void handleError(ErrorMessage event) {
        super.onEvent(event);
    }

    void handleRefreshToken(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    void handleVersionEvent(VersionEvent event) {
        super.onEvent(event);
    }

    void handleBindEvent(BindEvent event) {
        super.onEvent(event);
    }

    void handleResultStatus(ResultStatus event) {
        super.onEvent(event);
    }

    void handleMessage(String event) {
        super.onEvent(event);
    }

    void handleBandUser(BandUser event) {
        super.onEvent(event);
    }
}
