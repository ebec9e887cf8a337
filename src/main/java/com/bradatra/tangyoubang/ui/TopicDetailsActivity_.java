/*
 * Supplies TopicDetailsActivity with its dependencies, binds its views and moves event handling
 * onto the main thread. onCreate fills the application, cache and API fields before the superclass
 * onCreate runs. It then sets the layout, which fires onViewChanged to look up the title bar, list
 * and error views and then call afterViews. Each onEvent override only posts a task to a
 * main-looper Handler and returns. The private superOnEvent methods and static dispatchToSuper
 * helpers exist because super.onEvent can only be called from inside this class.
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
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.AddFavoriteEvent;
import com.bradatra.tangyoubang.model.PostAndReplyEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.ResultStatus;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TopicDetailsActivity_
        extends TopicDetailsActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity: it gathers the listeners registered while it is the current
     * notifier, and every setContentView variant fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    // Lets the posted runnables reach the superclass event handlers.
    static void dispatchToSuper(TopicDetailsActivity_ activity, ErrorMessage msg) {
        activity.superOnEvent(msg);
    }

    static void dispatchToSuper(TopicDetailsActivity_ activity, AddFavoriteEvent msg) {
        activity.superOnEvent(msg);
    }

    static void dispatchToSuper(TopicDetailsActivity_ activity, PostAndReplyEvent event) {
        activity.superOnEvent(event);
    }

    static void dispatchToSuper(TopicDetailsActivity_ activity, RefreshAccessTokenEvent event) {
        activity.superOnEvent(event);
    }

    static void dispatchToSuper(TopicDetailsActivity_ activity, ResultStatus msg) {
        activity.superOnEvent(msg);
    }

    static void dispatchToSuper(TopicDetailsActivity_ activity, Integer pos) {
        activity.superOnEvent(pos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current before init_ means the registerOnViewChangedListener call
        // there lands on it. The previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier swap, so the override below fires onViewChanged through this
        // activity's own notifier.
        setContentView(R.layout.activity_topic_reply);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        // Runs only after app, dataStore and apiService are assigned, and all of this happens
        // before the superclass onCreate.
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is set means the lookups in onViewChanged search the new
        // layout.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the framework does not call onBackPressed, so a first, non-repeated
        // back press calls it here; the key event still goes on to the superclass.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for any id absent from the current layout, so any of these
        // fields can be null when afterViews runs.
        leftPartView = ((ImageView) hasViews.findViewById(R.id.left_part));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        rightTextView = ((TextView) hasViews.findViewById(R.id.right_text_part));
        titleLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_title));
        triangleView = ((ImageView) hasViews.findViewById(R.id.imgTriangle));
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.listView));
        errorView = ((LinearLayout) hasViews.findViewById(R.id.error_view));
        afterViews();
    }

    /**
     * Bound to the main looper, so posted tasks run on the UI thread in the order they were
     * posted.
     */
    Handler uiHandler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onEvent(RefreshAccessTokenEvent event) {
        uiHandler_.post(new TopicDetailsRefreshTokenTask(this, event));
    }

    @Override
    public void onEvent(ErrorMessage msg) {
        uiHandler_.post(new TopicDetailsErrorPost(this, msg));
    }

    @Override
    public void onEvent(Integer pos) {
        uiHandler_.post(new TopicDetailsCountTask(this, pos));
    }

    @Override
    public void onEvent(PostAndReplyEvent event) {
        uiHandler_.post(new TopicDetailsPostReplyTask(this, event));
    }

    @Override
    public void onEvent(AddFavoriteEvent msg) {
        uiHandler_.post(new TopicDetailsFavoriteTask(this, msg));
    }

    @Override
    public void onEvent(ResultStatus msg) {
        uiHandler_.post(new TopicDetailsResultStatusTask(this, msg));
    }

    /**
     * Overload choice follows the argument's static type, so an Integer pos reaches the Integer
     * version and, through it, the inherited Integer handler.
     */
    private void superOnEvent(ErrorMessage msg) {
        super.onEvent(msg);
    }

    private void superOnEvent(AddFavoriteEvent msg) {
        super.onEvent(msg);
    }

    private void superOnEvent(PostAndReplyEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(ResultStatus msg) {
        super.onEvent(msg);
    }

    private void superOnEvent(Integer pos) {
        super.onEvent(pos);
    }

}
