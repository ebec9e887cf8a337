/*
 * Subclass that sets up InformActivity. init_ assigns the application, API client and cache and
 * calls initServices, then onCreate sets the inform layout. Through the notifier, that makes
 * onViewChanged bind the title, commit button, list and back image before calling afterViews. Each
 * onEvent overload re-posts its event to the main looper, so InformActivity's handlers run on the
 * UI thread, including the ResultStatus one that dismisses the dialog and shows toasts.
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

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InformActivity_
    extends InformActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This instance's notifier; init_ registers onViewChanged on it while it is the current one.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs inside onCreate before the parent's onCreate, so these fields are already set when the
     * parent's onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        initServices();
    }

    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only during init_ and the parent's onCreate, and the previous
        // one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, through the overridden setContentView, so onViewChanged fires
        // only after the fields and services are ready.
        setContentView(R.layout.activity_inform);
    }

    public void onEvent(final RefreshAccessTokenEvent event) {
        handler.post(new Runnable() {


            public void run() {
                InformActivity_.super.onEvent(event);
            }

        });
    }

    public void onEvent(final ErrorMessage event) {
        handler.post(new Runnable() {


            public void run() {
                InformActivity_.super.onEvent(event);
            }

        });
    }

    /**
     * The result handler touches the dialog, toasts and the activity result, so it is moved onto
     * the main thread like the others.
     */
    public void onEvent(final ResultStatus status) {
        handler.post(new Runnable() {


            public void run() {
                InformActivity_.super.onEvent(status);
            }

        });
    }

    /**
     * The parent call comes first so the views exist before onViewChanged looks them up.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first back press is routed to onBackPressed, then the key still
        // goes to the parent's onKeyDown.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only views are looked up here; the click and item-click listeners are attached by
     * InformActivity itself in setupViews.
     */
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.findViewById(R.id.title));
        commitButton = ((Button) hasViews.findViewById(R.id.btnCommitInform));
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.listView));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        afterViews();
    }

}
