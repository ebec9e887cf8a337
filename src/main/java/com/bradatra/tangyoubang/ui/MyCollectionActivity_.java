/*
 * Subclass of MyCollectionActivity that sets up its services, binds its views and click handlers,
 * and moves event callbacks onto the main thread. onCreate swaps in this instance's
 * OnViewChangedNotifier while init_ registers the activity and fills app, dataStore and
 * apiService. It then restores the previous notifier and calls setContentView. Every
 * setContentView overload fires notifyViewChanged, which calls onViewChanged; that method looks up
 * views by id, attaches listeners and finally calls afterViews. Each onEvent override posts the
 * superclass handler to a main-looper Handler, so the parent's UI code runs on the UI thread
 * whichever thread delivered the event.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.FavoritesEvent;
import com.bradatra.tangyoubang.model.FavoritesQuestionEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCollectionActivity_ extends MyCollectionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; listeners registered while it is the current notifier are the ones
     * told when the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyCollectionActivity_() {
        // Bound to the main looper in the constructor so event handlers posted from any thread run
        // on the UI thread.
        handler_ = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped in so that registerOnViewChangedListener inside
        // init_ attaches this activity to onViewChangedNotifier_. It is swapped back after
        // super.onCreate so that later registrations elsewhere are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so app, dataStore and apiService are already set when the
        // parent's onCreate logic runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the overridden setContentView then triggers
        // onViewChanged, so views are bound only once the layout exists.
        setContentView(R.layout.activity_my_collection);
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
        // Each overload notifies after inflating so onViewChanged sees the new hierarchy;
        // replacing the content view rebinds all fields and listeners.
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
        // Below SDK level 5, a first, non-repeated back key press is routed to onBackPressed; the
        // key is still passed to the superclass afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts directly, so a view with this id but another type throws
        // ClassCastException; a missing id leaves the field null.
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.list));
        questionTab = ((LinearLayout) hasViews.findViewById(R.id.question_layout));
        questionTabIcon = ((ImageView) hasViews.findViewById(R.id.question_line));
        articleTabIcon = ((ImageView) hasViews.findViewById(R.id.article_line));
        articleTabLabel = ((TextView) hasViews.findViewById(R.id.article));
        topicTabIcon = ((ImageView) hasViews.findViewById(R.id.topic_line));
        doctorTabIcon = ((ImageView) hasViews.findViewById(R.id.doctor_line));
        topicTab = ((LinearLayout) hasViews.findViewById(R.id.topic_layout));
        cancelText = ((TextView) hasViews.findViewById(R.id.right_text_part));
        doctorTabLabel = ((TextView) hasViews.findViewById(R.id.doctor));
        articleTab = ((LinearLayout) hasViews.findViewById(R.id.article_layout));
        topicTabLabel = ((TextView) hasViews.findViewById(R.id.topic));
        questionTabLabel = ((TextView) hasViews.findViewById(R.id.question));
        doctorTab = ((LinearLayout) hasViews.findViewById(R.id.doctor_layout));
        title = ((TextView) hasViews.findViewById(R.id.title));
        backButton = ((ImageView) hasViews.findViewById(R.id.left_part));
        editButton = ((ImageView) hasViews.findViewById(R.id.right_part));
        {
            // A listener is attached only when the view exists, so a layout lacking an id skips
            // that binding instead of failing.
            View view = hasViews.findViewById(R.id.right_part);
            if (view != null) {
                view.setOnClickListener(new MyCollectionClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.right_text_part);
            if (view != null) {
                view.setOnClickListener(new MyCollectionViewClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.article_layout);
            if (view != null) {
                view.setOnClickListener(new MyCollectionTabClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.doctor_layout);
            if (view != null) {
                view.setOnClickListener(new MyCollectionBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.question_layout);
            if (view != null) {
                view.setOnClickListener(new MyCollectionShareClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.topic_layout);
            if (view != null) {
                view.setOnClickListener(new MyCollectionMenuClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view != null) {
                view.setOnClickListener(new MyCollectionReloadClickListener(this));
            }
        }
        {
            // The list gets an item click listener rather than a click listener, so taps on rows
            // reach MyCollectionItemClickListener.
            AdapterView view = ((AdapterView) hasViews.findViewById(R.id.list));
            if (view != null) {
                view.setOnItemClickListener(new MyCollectionItemClickListener(this));
            }
        }
        // afterViews runs last so it can rely on every field above being bound and every listener
        // attached.
        afterViews();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        // The event is not handled on the delivering thread: the superclass handler runs later on
        // the main thread, and the caller returns before handling completes.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyCollectionActivity_.super.onEvent(event);
            }
        });
    }

    @Override
    public void onEvent(final ErrorMessage errorMessage) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyCollectionActivity_.super.onEvent(errorMessage);
            }
        });
    }

    @Override
    public void onEvent(final FavoritesEvent favoritesEvent) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyCollectionActivity_.super.onEvent(favoritesEvent);
            }
        });
    }

    /**
     * Same posting pattern for plain Integer events; the parent's handler receives the same boxed
     * value.
     */
    @Override
    public void onEvent(final Integer integers) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyCollectionActivity_.super.onEvent(integers);
            }
        });
    }

    @Override
    public void onEvent(final FavoritesQuestionEvent favoritesQuestionEvent) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyCollectionActivity_.super.onEvent(favoritesQuestionEvent);
            }
        });
    }

    /**
     * Declared here but assigned in the constructor, which runs before onCreate, so it is non-null
     * by the time any event can be posted through the activity lifecycle.
     */
    private Handler handler_;

}
