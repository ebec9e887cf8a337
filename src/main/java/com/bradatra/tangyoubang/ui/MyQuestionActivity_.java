/*
 * Extends MyQuestionActivity with its setup: onCreate installs this class's OnViewChangedNotifier
 * around initData and super.onCreate, so the activity registers itself as a view listener and gets
 * app, dataStore and apiService before the superclass starts. The layout set by setContentView
 * triggers onViewChanged, which binds the four view fields and calls afterViews. The three onEvent
 * overrides post each question list, error or token event to a main-looper Handler for handling on
 * the UI thread.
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
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.model.QuestionListEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyQuestionActivity_
    extends MyQuestionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler on the main looper; events posted from any thread run in order on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted runnables reach the superclass event handlers.
    static void access$2700(MyQuestionActivity_ activity_, ErrorMessage message) {
        activity_.super$onEvent(message);
    }

    static void access$3200(MyQuestionActivity_ activity_, QuestionListEvent event) {
        activity_.super$onEvent(event);
    }

    static void access$3300(MyQuestionActivity_ activity_, RefreshAccessTokenEvent event) {
        activity_.super$onEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Kept so the global notifier can be restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initData(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_my_question);
    }

    private void initData(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = TybApplication_.getInstance();
        this.dataStore = SnappyCache.getInstance(this);
        this.apiService = ApiClient.getInstance_(this);
        // Called last, after app, dataStore and apiService are set.
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies only after the content is set, so onViewChanged can find the new views.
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
        // Below API level 5, the first back key press (code 4, repeat count 0) is sent to
        // onBackPressed by hand; the key still goes to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No click listeners are attached here; MyQuestionActivity sets them itself in setupViews.
        errorView = ((LinearLayout) hasViews.findViewById(R.id.error_view));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.listView));
        // Runs after every field is bound.
        afterViews();
    }

    @Override
    public void onEvent(RefreshAccessTokenEvent refreshAccessTokenEvent) {
        handler.post(new MyQuestionRefreshTokenRunnable(this, refreshAccessTokenEvent));
    }

    @Override
    public void onEvent(ErrorMessage errorMessage) {
        handler.post(new MyQuestionErrorRunnable(this, errorMessage));
    }

    @Override
    public void onEvent(QuestionListEvent questionListEvent) {
        // Returns at once; the list is updated later, when the main looper runs the posted
        // runnable, so view changes happen on the UI thread.
        handler.post(new MyQuestionListRunnable(this, questionListEvent));
    }

    /**
     * Bridges used by the static access methods to reach the superclass handlers that the
     * overrides above shadow.
     */
    private void super$onEvent(ErrorMessage message) {
        super.onEvent(message);
    }

    private void super$onEvent(QuestionListEvent event) {
        super.onEvent(event);
    }

    private void super$onEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }
}
