/*
 * Extends ZJDoctorTalkActivity to wire its services, views and click listeners, and to move event
 * handling onto the main thread. onCreate makes this class's notifier current, runs init_ and the
 * superclass onCreate, restores the previous notifier, then sets the layout. Setting the layout
 * fires onViewChanged, which binds the views, attaches listeners and ends with afterViews. Each
 * onEvent overload and refreshOnUiThread posts a runnable to mainHandler, and the static callSuper
 * helpers and private super wrappers give those runnables a route to the superclass methods.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.ActorDialogueInfosEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.ui.view.MMPullDownView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZJDoctorTalkActivity_
    extends ZJDoctorTalkActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered in init_. Each setContentView override notifies it, so
     * onViewChanged runs on every call to any of them.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Built on the main looper, so whatever thread calls onEvent, the posted work runs on the main
     * thread in the order it was posted.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    // Let the runnables posted to the main thread reach the superclass handlers.
    static void callSuperOnErrorMessage(ZJDoctorTalkActivity_ activity_, ErrorMessage message) {
        activity_.superOnErrorMessage(message);
    }

    static void callSuperOnDialogueInfos(ZJDoctorTalkActivity_ activity_, ActorDialogueInfosEvent event) {
        activity_.superOnDialogueInfos(event);
    }

    static void callSuperOnRefreshToken(ZJDoctorTalkActivity_ activity_, RefreshAccessTokenEvent event) {
        activity_.superOnRefreshToken(event);
    }

    static void callSuperOnResultStatus(ZJDoctorTalkActivity_ activity_, ResultStatus status) {
        activity_.superOnResultStatus(status);
    }

    static void callSuperRefreshOnUiThread(ZJDoctorTalkActivity_ activity_) {
        activity_.superRefreshOnUiThread();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making onViewChangedNotifier_ current means the registration inside init_ lands in it.
        // Restoring the previous notifier afterwards keeps later registrations by other code out
        // of this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so view fields stay null during init_ and super.onCreate, unless
        // super.onCreate itself calls setContentView.
        setContentView(R.layout.activity_doctor_talk);
    }

    /**
     * The three helpers are assigned before initServices, so initServices can use them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        // initServices therefore runs before super.onCreate and before any view is bound.
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets onViewChanged find the views of the new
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
        // Only on SDK levels below 5 does a first (non-repeated) back press call onBackPressed.
        // super.onKeyDown still runs for every key, and its result is returned.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id absent from the layout, and casting null does not
        // throw, so a missing view just leaves its field null.
        triangleImage = ((ImageView) hasViews.findViewById(R.id.imgTriangle));
        this.inputButton = ((ImageView) hasViews.findViewById(R.id.iv_go_send_msg_activity_icon));
        this.sendButton = ((TextView) hasViews.findViewById(R.id.tv_send_msg));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_do_send));
        inputEdit = ((EditText) hasViews.findViewById(R.id.et_msg_content));
        emptyText = ((TextView) hasViews.findViewById(R.id.tv_error_info));
        rightPart = ((ImageView) hasViews.findViewById(R.id.right_part));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        titleText = ((TextView) hasViews.findViewById(R.id.title));
        emptyImage = ((ImageView) hasViews.findViewById(R.id.iv_on_refresh));
        titleLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_title));
        emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_no_doctor));
        // topImage and leftPart both hold the same left_part view.
        topImage = ((ImageView) hasViews.findViewById(R.id.left_part));
        listView = ((ListView) hasViews.findViewById(R.id.refresh_list_view));
        pullDownView = ((MMPullDownView) hasViews.findViewById(R.id.chatting_pull_down_view));
        View view_iv_go_send_msg_activity_icon = hasViews.findViewById(R.id.iv_go_send_msg_activity_icon);
        // Each listener is attached only if its view exists, so a missing view is skipped instead
        // of throwing.
        if (view_iv_go_send_msg_activity_icon!= null) {
            view_iv_go_send_msg_activity_icon.setOnClickListener(new ZJDoctorTalkPrevClickListener(this));
        }
        View view_tv_send_msg = hasViews.findViewById(R.id.tv_send_msg);
        if (view_tv_send_msg!= null) {
            view_tv_send_msg.setOnClickListener(new ZJDoctorTalkSendClickListener(this));
        }
        View view_left_part = hasViews.findViewById(R.id.left_part);
        if (view_left_part!= null) {
            view_left_part.setOnClickListener(new ZJDoctorTalkBackClickListener(this));
        }
        View view_et_msg_content = hasViews.findViewById(R.id.et_msg_content);
        if (view_et_msg_content!= null) {
            view_et_msg_content.setOnClickListener(new ZJDoctorTalkNextClickListener(this));
        }
        // A view holds a single click listener, so this replaces the ZJDoctorTalkBackClickListener
        // set above for left_part.
        View view_left_part8 = hasViews.findViewById(R.id.left_part);
        if (view_left_part8!= null) {
            view_left_part8 .setOnClickListener(new ZJDoctorTalkCloseClickListener(this));
        }
        View view_ll_title = hasViews.findViewById(R.id.ll_title);
        if (view_ll_title!= null) {
            view_ll_title.setOnClickListener(new ZJDoctorTalkSelectedViewClickListener(this));
        }
        View view_iv_on_refresh = hasViews.findViewById(R.id.iv_on_refresh);
        if (view_iv_on_refresh!= null) {
            view_iv_on_refresh.setOnClickListener(new ZJDoctorTalkEventClickListener(this));
        }
        // afterViews runs only after every field and listener above is set.
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage message) {
        // Returns at once; handling is left to ZJDoctorTalkErrorPostRunnable, which runs later on
        // the main thread.
        mainHandler.post(new ZJDoctorTalkErrorPostRunnable(this, message));
    }

    @Override
    public void onEvent(final ResultStatus status) {
        mainHandler.post(new ZJDoctorTalkStatusRunnable(this, status));
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        mainHandler.post(new ZJDoctorTalkTokenRefreshRunnable(this, event));
    }

    @Override
    public void onEvent(final ActorDialogueInfosEvent event) {
        mainHandler.post(new ZJDoctorTalkDialogueInfosRunnable(this, event));
    }

    @Override
    public void refreshOnUiThread() {
        // Even when called on the main thread, the work is deferred to a later message through
        // ZJDoctorTalkDeferredRunnable instead of running now.
        mainHandler.post(new ZJDoctorTalkDeferredRunnable(this));
    }

    /**
     * A super call cannot be made from a static method or another class, so these instance
     * wrappers sit behind the static helpers. Each super.onEvent overload is picked by the
     * wrapper's declared parameter type.
     */
    private void superOnErrorMessage(ErrorMessage message) {
        super.onEvent(message);
    }

    private void superOnDialogueInfos(ActorDialogueInfosEvent event) {
        super.onEvent(event);
    }

    private void superOnRefreshToken(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private void superOnResultStatus(ResultStatus status) {
        super.onEvent(status);
    }

    private void superRefreshOnUiThread() {
        super.refreshOnUiThread();
    }
}
