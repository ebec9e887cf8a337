/*
 * Extends YKDoctorTalkActivity to supply its services, bind its views and click handlers, and move
 * event and timer callbacks onto the UI thread. onCreate makes this activity's notifier current
 * while init_ assigns app, dataStore and apiService and calls initServices, then restores the old
 * notifier. setContentView then fires the notifier, so onViewChanged binds the fields, attaches
 * listeners and calls afterViews. The onEvent overrides and refreshOnUiThread post the superclass
 * method to a main-looper Handler. As a result, callers on the Timer thread or on a delivering
 * thread never touch views directly.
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

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.ActorDialogueInfosEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.ui.view.MMPullDownView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class YKDoctorTalkActivity_
    extends YKDoctorTalkActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView variant, so onViewChanged runs once a layout has been set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in before init_ makes the registration below land on this
        // activity's notifier; the previous one is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View binding and afterViews happen inside this call, through the overridden
        // setContentView.
        setContentView(R.layout.activity_doctor_talk);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        // Runs after the three services are assigned and before super.onCreate.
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
        // Below SDK level 5 the platform does not route the back key to onBackPressed, so the
        // first press that is not a repeat is forwarded before normal key handling.
        if ((SdkVersionHelper.getSdkInt()<5) &&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each findViewById result is null if the layout lacks that id; the fields are assigned
        // regardless, and only the listener wiring below checks for null.
        inputButton = ((ImageView) hasViews.findViewById(R.id.iv_go_send_msg_activity_icon));
        emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_no_doctor));
        titleLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_title));
        rightPart = ((ImageView) hasViews.findViewById(R.id.right_part));
        emptyText = ((TextView) hasViews.findViewById(R.id.tv_error_info));
        pullDownView = ((MMPullDownView) hasViews.findViewById(R.id.chatting_pull_down_view));
        listView = ((ListView) hasViews.findViewById(R.id.refresh_list_view));
        inputEdit = ((EditText) hasViews.findViewById(R.id.et_msg_content));
        // topImage and leftPart both hold the left_part view, so the visibility set through
        // topImage in initBeforeViews applies to the view leftPart refers to.
        topImage = ((ImageView) hasViews.findViewById(R.id.left_part));
        sendButton = ((TextView) hasViews.findViewById(R.id.tv_send_msg));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        titleText = ((TextView) hasViews.findViewById(R.id.title));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_do_send));
        triangleImage = ((ImageView) hasViews.findViewById(R.id.imgTriangle));
        emptyImage = ((ImageView) hasViews.findViewById(R.id.iv_on_refresh));
        // Click wiring: the send text goes to onSendClick, the message field to onNextClick, the
        // compose icon to onPrevClick, and the refresh image to onClickEvent. onClickEvent
        // receives the clicked view, so its id check passes.
        View view_tv_send_msg = hasViews.findViewById(R.id.tv_send_msg);
        if (view_tv_send_msg!= null) {
            view_tv_send_msg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    YKDoctorTalkActivity_.this.onSendClick();
                }

            }
            );
        }
        View view_left_part = hasViews.findViewById(R.id.left_part);
        if (view_left_part!= null) {
            view_left_part.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    YKDoctorTalkActivity_.this.onCloseClicked();
                }

            }
            );
        }
        View view_et_msg_content = hasViews.findViewById(R.id.et_msg_content);
        if (view_et_msg_content!= null) {
            view_et_msg_content.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    YKDoctorTalkActivity_.this.onNextClick();
                }

            }
            );
        }
        View view_iv_go_send_msg_activity_icon = hasViews.findViewById(R.id.iv_go_send_msg_activity_icon);
        if (view_iv_go_send_msg_activity_icon!= null) {
            view_iv_go_send_msg_activity_icon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    YKDoctorTalkActivity_.this.onPrevClick();
                }

            }
            );
        }
        View view_left_part1 = hasViews.findViewById(R.id.left_part);
        if (view_left_part1!= null) {
            view_left_part1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    YKDoctorTalkActivity_.this.onBackClick();
                }

            }
            );
        }
        View view_iv_on_refresh = hasViews.findViewById(R.id.iv_on_refresh);
        if (view_iv_on_refresh!= null) {
            view_iv_on_refresh.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    YKDoctorTalkActivity_.this.onClickEvent(view);
                }

            }
            );
        }
        // Called after all bindings and listeners, so afterViews sees a fully wired screen.
        afterViews();
    }

    /**
     * Main-looper handler shared by every onEvent override and by refreshOnUiThread below.
     */
    Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onEvent(final ResultStatus status) {
        // Posting makes the superclass handler run later on the UI thread, in the order events
        // arrived, rather than on the thread that delivered the event.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                YKDoctorTalkActivity_.super.onEvent(status);
            }

        }
        );
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                YKDoctorTalkActivity_.super.onEvent(event);
            }

        }
        );
    }

    @Override
    public void onEvent(final ErrorMessage message) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                YKDoctorTalkActivity_.super.onEvent(message);
            }

        }
        );
    }

    @Override
    public void onEvent(final ActorDialogueInfosEvent event) {
        // Handled like the other events: it is queued to the main thread behind any runnables
        // posted earlier.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                YKDoctorTalkActivity_.super.onEvent(event);
            }

        }
        );
    }

    @Override
    public void refreshOnUiThread() {
        // The poll task calls this from the Timer thread; posting lets the superclass set
        // timedRefresh and start the fetch on the UI thread instead.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                YKDoctorTalkActivity_.super.refreshOnUiThread();
            }

        }
        );
    }

    // Called by the tasks posted to the main thread; they run the superclass handlers.
    void handleError(ErrorMessage event) {
        super.onEvent(event);
    }

    void handleStatus(ResultStatus event) {
        super.onEvent(event);
    }

    void handleTokenRefresh(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }
}
