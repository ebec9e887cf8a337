/*
 * Extends MyMessageInfoActivity to fill in its collaborators, bind its views and move its event
 * callbacks onto the main thread. onCreate swaps in this class's own OnViewChangedNotifier while
 * initData registers the activity as a listener and sets app, dataStore and apiService, so those
 * fields are set before the superclass onCreate runs. setContentView then fires the notifier,
 * which calls onViewChanged to look up the views, attach click listeners and call afterViews. Each
 * onEvent override posts a runnable to a main-looper Handler instead of handling the event on the
 * calling thread.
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
import com.bradatra.tangyoubang.model.ActorDialogueInfosEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.RelationEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMessageInfoActivity_ extends MyMessageInfoActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds only this activity's listener; onCreate makes it the current notifier just long enough
     * for initData to register into it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted event work runs on the UI thread in posting order, after
     * the current message finishes.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted runnables reach the superclass event handlers.
    static void access$2700(MyMessageInfoActivity_ activity_, ErrorMessage message) {
        activity_.super$onEvent(message);
    }

    static void access$3200(MyMessageInfoActivity_ activity_, ActorDialogueInfosEvent event) {
        activity_.super$onEvent(event);
    }

    static void access$3300(MyMessageInfoActivity_ activity_, RefreshAccessTokenEvent event) {
        activity_.super$onEvent(event);
    }

    static void access$3400(MyMessageInfoActivity_ activity_, RelationEvent event) {
        activity_.super$onEvent(event);
    }

    static void access$3500(MyMessageInfoActivity_ activity_, ResultStatus status) {
        activity_.super$onEvent(status);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be put back after super.onCreate; anything
        // registered in between lands in this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initData(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the old notifier is restored; the override below still fires
        // onViewChangedNotifier_ directly, so onViewChanged runs once the layout is inflated.
        setContentView(R.layout.activity_my_message_info);
    }

    private void initData(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = TybApplication_.getInstance();
        this.dataStore = SnappyCache.getInstance(this);
        this.apiService = ApiClient.getInstance_(this);
        initServices();
    }

    /**
     * Each overload notifies only after the superclass has set the content, so findViewById in
     * onViewChanged sees the new views.
     */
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
        // Key code 4 is the back key; below API level 5 the first press (repeat count 0) is routed
        // to onBackPressed by hand, and the event still goes on to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned from whatever layout is current; an id missing from it leaves that
        // field null.
        inputEdit = ((EditText) hasViews.findViewById(R.id.et_msg_content));
        sendText = ((TextView) hasViews.findViewById(R.id.tv_send_msg));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        sendButton = ((ImageView) hasViews.findViewById(R.id.iv_go_send_msg_activity_icon));
        listView = ((ListView) hasViews.findViewById(R.id.refresh_list_view));
        bottomLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_do_send));
        rightPart = ((ImageView) hasViews.findViewById(R.id.right_part));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        View view_sendButton = hasViews.findViewById(R.id.iv_go_send_msg_activity_icon);
        // Listeners are attached only when the view exists, so a layout without one of these ids
        // is skipped rather than failing.
        if (view_sendButton != null) {
            view_sendButton.setOnClickListener(new MyMessageInfoHeaderClickListener(this));
        }
        View view_leftPart = hasViews.findViewById(R.id.left_part);
        if (view_leftPart != null) {
            view_leftPart.setOnClickListener(new MyMessageInfoRetryClickListener(this));
        }
        View view_inputEdit = hasViews.findViewById(R.id.et_msg_content);
        if (view_inputEdit != null) {
            view_inputEdit.setOnClickListener(new MyMessageInfoSendClickListener(this));
        }
        View view_sendText = hasViews.findViewById(R.id.tv_send_msg);
        if (view_sendText != null) {
            view_sendText.setOnClickListener(new MyMessageInfoMoreClickListener(this));
        }
        // Runs only after all fields and listeners are in place.
        afterViews();
    }

    @Override
    public void onEvent(RefreshAccessTokenEvent refreshAccessTokenEvent) {
        // Returns at once; the event is handled later, when the main looper runs the posted
        // runnable.
        handler.post(new MyMessageInfoRefreshTokenRunnable(this, refreshAccessTokenEvent));
    }

    @Override
    public void onEvent(ErrorMessage errorMessage) {
        handler.post(new MyMessageInfoErrorRunnable(this, errorMessage));
    }

    @Override
    public void onEvent(ActorDialogueInfosEvent actorDialogueInfosEvent) {
        handler.post(new MyMessageInfoActorDialogueInfosRunnable(this, actorDialogueInfosEvent));
    }

    @Override
    public void onEvent(ResultStatus resultStatus) {
        handler.post(new MyMessageInfoResultStatusRunnable(this, resultStatus));
    }

    @Override
    public void onEvent(RelationEvent relationEvent) {
        handler.post(new MyMessageInfoRelationRunnable(this, relationEvent));
    }

    /**
     * Private bridges to the superclass handlers; the static access methods above call these so
     * super.onEvent can be reached past the overrides here, which would otherwise shadow it.
     */
    private void super$onEvent(ErrorMessage message) {
        super.onEvent(message);
    }

    private void super$onEvent(ActorDialogueInfosEvent event) {
        super.onEvent(event);
    }

    private void super$onEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private void super$onEvent(RelationEvent event) {
        super.onEvent(event);
    }

    private void super$onEvent(ResultStatus status) {
        super.onEvent(status);
    }
}
