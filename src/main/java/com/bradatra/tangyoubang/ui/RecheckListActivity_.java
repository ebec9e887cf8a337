/*
 * Binds RecheckListActivity to its layout and services and routes its events onto the main thread.
 * onCreate assigns app, dataStore and apiService before super.onCreate runs. It then sets the
 * content view, and the overridden setContentView fires onViewChanged. That method finds each view
 * by id, attaches the click listeners and only then calls afterViews. Each incoming event is
 * wrapped in a task posted to handler_. The task reaches the superclass handler through the static
 * handle methods and the private callSuperOnEvent bridges.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.DiagnoseRecordsEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecheckListActivity_
    extends RecheckListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The handler is tied to the main looper, so posted tasks always run on the UI thread,
     * whichever thread delivered the event.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's own notifier is made current while dependencies are injected, so
        // registerOnViewChangedListener attaches this activity to it. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView is called after super.onCreate. Its override triggers onViewChanged, so
        // the views are bound only once the base setup has run.
        setContentView(R.layout.activity_recheck_list);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        // initServices runs last, after app, dataStore and apiService are set.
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
        // Below SDK level 5 the back key is turned into onBackPressed here; the key event still
        // goes on to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field names differ from the layout ids: listView comes from R.id.list and titleText
        // from R.id.title.
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.list));
        titleText = ((TextView) hasViews.findViewById(R.id.title));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        {
            View view = hasViews.findViewById(R.id.left_part);
            // The null check lets a layout without this view load without a crash; the listener is
            // then simply not attached.
            if (view!= null) {
                view.setOnClickListener(new RecheckListClickListener(this));
            }
        }
        {
            AdapterView view = ((AdapterView) hasViews.findViewById(R.id.list));
            if (view!= null) {
                view.setOnItemClickListener(new RecheckListItemClickListener(this));
            }
        }
        // afterViews is called only after every view field above has been assigned.
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage errorMessage) {
        // Each event is wrapped in a task that holds this activity and the event and runs later on
        // the main thread.
        handler_.post(new RecheckListErrorTask(this, errorMessage));
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent refreshAccessTokenEvent) {
        handler_.post(new RecheckListRefreshTokenTask(this, refreshAccessTokenEvent));
    }

    @Override
    public void onEvent(final DiagnoseRecordsEvent diagnoseRecordsEvent) {
        handler_.post(new RecheckListDiagnoseTask(this, diagnoseRecordsEvent));
    }

    // Lets the tasks posted to the main thread reach the superclass handlers.
    static void handleDiagnoseRecords(RecheckListActivity_ activity, DiagnoseRecordsEvent event) {
        activity.callSuperOnEvent(event);
    }

    static void handleError(RecheckListActivity_ activity, ErrorMessage event) {
        activity.callSuperOnEvent(event);
    }

    static void handleRefreshToken(RecheckListActivity_ activity, RefreshAccessTokenEvent event) {
        activity.callSuperOnEvent(event);
    }

    /**
     * A static method cannot call super, so these private overloads do it. The
     * DiagnoseRecordsEvent overload reaches RecheckListActivity.onEvent. The other two reach the
     * handlers RecheckListActivity inherits.
     */
    private void callSuperOnEvent(DiagnoseRecordsEvent event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }
}
