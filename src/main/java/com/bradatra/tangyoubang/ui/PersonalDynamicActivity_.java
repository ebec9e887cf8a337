/*
 * Subclass of PersonalDynamicActivity that does the actual wiring at runtime: it sets the app,
 * cache and API fields, binds the annotated views, attaches the back-button and list-item
 * listeners and posts event handling to the main thread. onCreate runs init_ with this activity's
 * view-change notifier in place, calls the parent's onCreate, restores the previous notifier and
 * inflates the layout. Inflating notifies onViewChanged, which fills the view fields, sets the
 * listeners and calls afterViews last. The three onEvent overrides each wrap the parent's handler
 * in a Runnable on a main-looper Handler.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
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
import com.bradatra.tangyoubang.model.NewsFeedsEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.protocol.NewsFeed;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalDynamicActivity_ extends PersonalDynamicActivity implements HasViews, OnViewChangedListener {

    /**
     * Collects the listener registered in init_; the setContentView overrides notify it so
     * onViewChanged runs after each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted handlers touch the list, adapter and dialog on the UI
     * thread.
     */
    android.os.Handler handler_ = new android.os.Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registration in init_ attach here; it is
        // swapped back after super.onCreate so later activities are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fields are filled before super.onCreate, so the parent's setup already has app,
        // dataStore and apiService.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views exist only after this call; onViewChanged, and with it afterViews, run from inside
        // it.
        setContentView(R.layout.activity_personal_dynamic);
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
        // Only SDK levels below 5 get this routing of a non-repeated back key to onBackPressed;
        // the super call runs either way.
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list, error view and header images are found by id; a missing id leaves that field
        // null.
        refreshListView = ((Pull2RefreshListView) hasViews.findViewById(R.id.refresh_list_view));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        errorView = ((LinearLayout) hasViews.findViewById(R.id.error_view));
        rightPart = ((ImageView) hasViews.findViewById(R.id.right_part));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PersonalDynamicActivity_.this.onBackClicked();
                    }
                }
                );
            }
        }
        {
            // The list is bound as an AdapterView so the item listener can be set; when the view
            // is absent no listener is set.
            AdapterView<?> adapterView = ((AdapterView<?> ) hasViews.findViewById(R.id.refresh_list_view));
            if (adapterView!= null) {
                adapterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?>  parent, View view, int position, long id) {
                        // The tapped item is taken from parent.getAdapter() at the given position
                        // and cast to NewsFeed, so every item in that adapter must be a NewsFeed.
                        PersonalDynamicActivity_.this.onFeedClicked(((NewsFeed) parent.getAdapter().getItem(position)));
                    }
                }
                );
            }
        }
        // Called last, after all fields and listeners are in place.
        afterViews();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                PersonalDynamicActivity_.super.onEvent(event);
            }
        });
    }

    @Override
    public void onEvent(final ErrorMessage error) {
        // Always posted, even from the main thread, so PersonalDynamicActivity's error handling,
        // which touches views, runs on the UI thread.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                PersonalDynamicActivity_.super.onEvent(error);
            }
        });
    }

    @Override
    public void onEvent(final NewsFeedsEvent event) {
        // Responses may be delivered off the UI thread; posting keeps the adapter updates and the
        // refreshing and loadingMore flags on one thread.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                PersonalDynamicActivity_.super.onEvent(event);
            }
        });
    }

}
