/*
 * Subclass that carries out what the activity's annotations ask for. During onCreate it installs
 * its own view notifier, injects the app, cache and API client, then calls setContentView, whose
 * override notifies onViewChanged to bind the four view fields and call afterViews. Each onEvent
 * override posts the superclass handler to a main-looper Handler, so the handlers run on the UI
 * thread whichever thread delivered the event.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.AddFriendEvent;
import com.bradatra.tangyoubang.model.CheckInRecordEvent;
import com.bradatra.tangyoubang.model.PersonalHomePageEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalHomePageActivity_ extends PersonalHomePageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during injectDependencies; onCreate swaps it in as the
     * current notifier for exactly that window.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier, which is put back after super.onCreate so
        // registration reaches only this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only here, after super.onCreate, because the overridden setContentView
        // fires the notifier.
        setContentView(R.layout.activity_personal_home_page);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // All four collaborators are set before super.onCreate runs; initServices is called after
        // they exist.
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so the view fields are rebound whichever form is
        // used.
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
        // onBackPressed exists only from API level 5, so on older platforms the first back press
        // is routed to it by hand; the key is still passed to super afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Layout ids differ from field names: listView is pull2refreshlistview, titleSubtitle is
        // title_additional_content, backButton is left_part.
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.pull2refreshlistview));
        titleSubtitle = ((TextView) hasViews.findViewById(R.id.title_additional_content));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        backButton = ((ImageView) hasViews.findViewById(R.id.left_part));
        // Runs after all four fields are set.
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage error) {
        // Posting defers the handler to the main looper even when already on the main thread; the
        // superclass version does the actual work.
        handler.post(new Runnable() {
            @Override
            public void run() {
                PersonalHomePageActivity_.super.onEvent(error);
            }
        });
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PersonalHomePageActivity_.super.onEvent(event);
            }
        });
    }

    @Override
    public void onEvent(final PersonalHomePageEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PersonalHomePageActivity_.super.onEvent(event);
            }
        });
    }

    @Override
    public void onEvent(final CheckInRecordEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PersonalHomePageActivity_.super.onEvent(event);
            }
        });
    }

    @Override
    public void onEvent(final AddFriendEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PersonalHomePageActivity_.super.onEvent(event);
            }
        });
    }

}
