/*
 * Subclass of QuestionDetailActivity that fills its service fields, binds its views and moves its
 * bus events onto the main thread. onCreate installs this activity's OnViewChangedNotifier while
 * init_ and super.onCreate run, then puts back the previous notifier and sets the layout. Each
 * setContentView override then notifies, which makes onViewChanged look up the view fields and
 * call afterViews. Each onEvent override posts a task to mainHandler, and the static
 * dispatchToSuper methods forward to the private callSuperOnEvent helpers, which call the
 * superclass onEvent.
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
import com.bradatra.tangyoubang.model.AddFavoriteEvent;
import com.bradatra.tangyoubang.model.FavoriteStatus;
import com.bradatra.tangyoubang.model.QuestionDetailEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionDetailActivity_ extends QuestionDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance. It is the current notifier only while init_ and
     * super.onCreate run, so listeners registered then are told when this activity's content view
     * is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the posted event tasks run on the UI thread whatever thread
     * delivered the event.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    // Lets the tasks posted to the main thread reach the superclass handlers.
    static void dispatchToSuper(QuestionDetailActivity_ activity_, ErrorMessage message) {
        activity_.callSuperOnEvent(message);
    }

    static void dispatchToSuper(QuestionDetailActivity_ activity_, AddFavoriteEvent event) {
        activity_.callSuperOnEvent(event);
    }

    static void dispatchToSuper(QuestionDetailActivity_ activity_, FavoriteStatus status) {
        activity_.callSuperOnEvent(status);
    }

    static void dispatchToSuper(QuestionDetailActivity_ activity_, QuestionDetailEvent event) {
        activity_.callSuperOnEvent(event);
    }

    static void dispatchToSuper(QuestionDetailActivity_ activity_, RefreshAccessTokenEvent event) {
        activity_.callSuperOnEvent(event);
    }

    /**
     * Integer events take the same path as the typed events above.
     */
    static void dispatchToSuper(QuestionDetailActivity_ activity_, Integer integer) {
        activity_.callSuperOnEvent(integer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once
        // super.onCreate returns. Registrations made in between land on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app, apiService and dataStore are already set when the
        // superclass onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored. The overrides below notify onViewChangedNotifier_
        // directly, so onViewChanged still runs for this layout.
        setContentView(R.layout.activity_question_details);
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
        // Notifying only after the layout is attached lets onViewChanged find the views. The other
        // two overloads follow the same order.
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
        // Below API level 5 the platform does not call onBackPressed itself, so the first back key
        // press is passed to it by hand and repeated key events are ignored.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to its widget type. afterViews runs only after all five fields are
        // assigned.
        favoriteButton = (Button) hasViews.findViewById(R.id.btnFavorite);
        backButton = (ImageView) hasViews.findViewById(R.id.left_part);
        addQuestionButton = (Button) hasViews.findViewById(R.id.btnAddQuestion);
        titleView = (TextView) hasViews.findViewById(R.id.title);
        listView = (Pull2RefreshListView) hasViews.findViewById(R.id.listView);
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage message) {
        // post returns at once, and the superclass handler runs later on the main thread.
        mainHandler.post(new QuestionDetailErrorTask(this, message));
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        mainHandler.post(new QuestionDetailRefreshTokenTask(this, event));
    }

    @Override
    public void onEvent(final AddFavoriteEvent event) {
        mainHandler.post(new QuestionDetailFavoriteTask(this,event));
    }

    @Override
    public void onEvent(final Integer integer) {
        mainHandler.post(new QuestionDetailIntegerTask(this, integer));
    }

    @Override
    public void onEvent(final FavoriteStatus status) {
        mainHandler.post(new QuestionDetailFavoriteStatusTask(this, status));
    }

    @Override
    public void onEvent(final QuestionDetailEvent event) {
        mainHandler.post(new QuestionDetailEventTask(this, event));
    }

    /**
     * These private helpers are the only route from outside the class to the superclass onEvent
     * bodies, which the overrides above hide.
     */
    private void callSuperOnEvent(ErrorMessage message) {
        super.onEvent(message);
    }

    private void callSuperOnEvent(AddFavoriteEvent event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(FavoriteStatus status) {
        super.onEvent(status);
    }

    private void callSuperOnEvent(QuestionDetailEvent event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(Integer integer) {
        super.onEvent(integer);
    }
}
