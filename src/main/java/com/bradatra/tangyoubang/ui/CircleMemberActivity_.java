/*
 * Subclass of CircleMemberActivity that assigns its services, binds its views and moves its event
 * handling onto the main thread. onCreate installs a private OnViewChangedNotifier, runs init_ to
 * register this activity and assign app, dataStore and apiService, then calls the superclass and
 * restores the prior notifier. Setting the layout fires that notifier, so onViewChanged looks up
 * the list, title, back image and error view before calling afterViews. Each onEvent override
 * posts a task on a main-looper Handler, and that task reaches the superclass handler through
 * callSuperOnEvent and superOnEvent.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.AddFriendEvent;
import com.bradatra.tangyoubang.model.MemberListEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CircleMemberActivity_ extends CircleMemberActivity
    implements HasViews, OnViewChangedListener
{

    // Entry points for the posted tasks to run the superclass event handlers
    static void callSuperOnEvent(CircleMemberActivity_ activity, ErrorMessage error) {
        activity.superOnEvent(error);
    }

    static void callSuperOnEvent(CircleMemberActivity_ activity, AddFriendEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(CircleMemberActivity_ activity, MemberListEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(CircleMemberActivity_ activity, RefreshAccessTokenEvent event) {
        activity.superOnEvent(event);
    }

    public CircleMemberActivity_() {
        // The handler is bound to the main looper, so tasks posted from onEvent run on the UI
        // thread whatever thread delivered the event. It is set in the constructor, so it already
        // exists when onCreate starts.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because registerOnViewChangedListener adds this
        // activity to whichever notifier is current. Restoring the previous notifier after
        // super.onCreate limits the swap to this call, and the fields init_ assigns are already
        // set while the superclass runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers notifyViewChanged, so every view field stays null until here and is
        // bound before onCreate returns.
        setContentView(R.layout.activity_circle_member);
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
        // Every setContentView overload notifies, so any later layout change rebinds the views and
        // runs afterViews again.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a first press (repeat count 0) of key code 4, KEYCODE_BACK, is
        // routed to onBackPressed. The event is still passed to the superclass in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that is absent from the current layout, and the
        // field then becomes null. afterViews runs only after all four fields are assigned.
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.listView));
        titleText = ((TextView) hasViews.findViewById(R.id.title));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        errorView = ((LinearLayout) hasViews.findViewById(R.id.error_view));
        afterViews();
    }

    @Override
    public void onEvent(RefreshAccessTokenEvent event) {
        handler.post(new CircleMemberResultStatusTask(this, event));
    }

    @Override
    public void onEvent(ErrorMessage error) {
        handler.post(new CircleMemberErrorTask(this, error));
    }

    @Override
    public void onEvent(AddFriendEvent event) {
        handler.post(new CircleMemberAddFriendTask(this, event));
    }

    @Override
    public void onEvent(MemberListEvent event) {
        handler.post(new CircleMemberListTask(this, event));
    }

    private void superOnEvent(ErrorMessage error) {
        super.onEvent(error);
    }

    private void superOnEvent(AddFriendEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(MemberListEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    Handler handler;

}
