/*
 * Binds FeedBackActivity to its layout and injects its services. onCreate installs this instance's
 * view notifier, runs init_ to register for view changes and set app, apiService and dataStore
 * before initServices, runs the base onCreate and then sets the layout, which calls onViewChanged
 * to fill the view fields and run afterViews. Result, error and token-refresh events are reposted
 * to the main looper before the base handlers see them.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.ResultStatus;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_
    extends FeedBackActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the onViewChanged registration made in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ attaches to the notifier current at that moment, so this one
        // is swapped in first and the old one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_feed_back);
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
        // Each overload notifies after setting the layout, so the view fields follow any replaced
        // content.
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
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // onBackPressed is called by hand only below API level 5, where the platform does
                // not dispatch it, and only on the first key event of a press.
                if ((SdkVersionHelper.getSdkInt()<5)&&(event.getRepeatCount() == 0)) {
                    onBackPressed(); 
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only fields are bound here; the click listeners are attached by setupViews in the base
        // class.
        contentEdit = ((EditText) hasViews.findViewById(R.id.editContent));
        rightPart = ((ImageView) hasViews.findViewById(R.id.right_part));
        contactEdit = ((EditText) hasViews.findViewById(R.id.editContact));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        // Runs after all five fields are assigned.
        afterViews();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent refreshEvent) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                FeedBackActivity_.super.onEvent(refreshEvent);
            }
        });
    }

    @Override
    public void onEvent(final ErrorMessage message) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                FeedBackActivity_.super.onEvent(message);
            }
        });
    }

    @Override
    public void onEvent(final ResultStatus status) {
        // The base handler dismisses the dialog and may finish the activity, so it is posted to
        // the main thread instead of running on the delivering thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                FeedBackActivity_.super.onEvent(status);
            }
        });
    }

    // Accessors used by the posted tasks to reach the superclass handlers
    static void access$2400(FeedBackActivity_ activity_, ErrorMessage p0) {
        activity_.super$onEvent(p0);
    }

    /**
     * Forwards to the private super$onEvent overload, which calls the base handler on the current
     * thread without posting.
     */
    static void access$2700(FeedBackActivity_ activity_, RefreshAccessTokenEvent p0) {
        activity_.super$onEvent(p0);
    }

    static void access$3200(FeedBackActivity_ activity_, ResultStatus p0) {
        activity_.super$onEvent(p0);
    }

    /**
     * Reaches the FeedBackActivity handler directly, bypassing the posting override in this class.
     */
    private void super$onEvent(ErrorMessage p0) {
        super.onEvent(p0);
    }

    private void super$onEvent(RefreshAccessTokenEvent p0) {
        super.onEvent(p0);
    }

    private void super$onEvent(ResultStatus p0) {
        super.onEvent(p0);
    }

}
