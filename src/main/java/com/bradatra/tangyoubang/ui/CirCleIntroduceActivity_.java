/*
 * Wires CirCleIntroduceActivity's dependencies, binds its eight views and moves its bus events
 * onto the main thread. onCreate makes its own notifier current, fills app, apiService and
 * dataStore and calls initServices, runs the superclass onCreate, restores the previous notifier
 * and sets the layout. setContentView notifies listeners, so onViewChanged binds the views and
 * calls afterViews, which registers with the bus and runs setupViews, where the group is read and
 * fetched. The Group, ErrorMessage and RefreshAccessTokenEvent overrides post the superclass
 * handler to handler_.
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
import com.bradatra.tangyoubang.model.protocol.Group;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.ui.view.HorizontalListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CirCleIntroduceActivity_
    extends CirCleIntroduceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Current notifier only during init_, so the registration made there lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler; the view updates in the posted handlers run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the displaced notifier so it can be put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fills the fields before super.onCreate so the base lifecycle finds them set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring stops later listener registrations from reaching this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_circle_introduce);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        // Follows the app assignment because it reads app.eventBus.
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after inflation so the lookups in onViewChanged find the views.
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
        // Below SDK 5 a first back press calls onBackPressed before the superclass sees the key.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        createdTime = (TextView) hasViews.findViewById(R.id.txtCreatedTime);
        title = (TextView) hasViews.findViewById(R.id.title);
        circleIntro = (TextView) hasViews.findViewById(R.id.txtCircleIntro);
        memberCount = (TextView) hasViews.findViewById(R.id.txtMemberCount);
        layerList = hasViews.findViewById(R.id.layerList);
        circleName = (TextView) hasViews.findViewById(R.id.txtCircleName);
        leftPart = (ImageView) hasViews.findViewById(R.id.left_part);
        memberList = (HorizontalListView) hasViews.findViewById(R.id.hsvMember);
        // setupViews uses every bound field, so afterViews must run after all eight lookups.
        afterViews();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent result) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                CirCleIntroduceActivity_.super.onEvent(result);
            }
        });
    }

    @Override
    public void onEvent(final ErrorMessage error) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                CirCleIntroduceActivity_.super.onEvent(error);
            }
        });
    }

    @Override
    public void onEvent(final Group group) {
        // Deferred to the main thread because the superclass handler changes views and the
        // adapter.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                CirCleIntroduceActivity_.super.onEvent(group);
            }
        });
    }

    // Entry points for the posted tasks to reach the superclass event handlers
    void superOnEvent(RefreshAccessTokenEvent result) {
        super.onEvent(result);
    }

    void superOnEvent(ErrorMessage error) {
        super.onEvent(error);
    }

    void superOnEvent(Group group) {
        // Calls the superclass directly, skipping the main-thread post.
        super.onEvent(group);
    }

}
