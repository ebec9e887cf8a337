/*
 * Concrete activity that wires TangYouInfoActivity at runtime. It injects app, apiService and
 * dataStore, inflates the layout, binds the views and listeners, and moves event handling onto the
 * main thread. In onCreate, the shared notifier is swapped for this instance's changeNotifier
 * while dependencies are bound, so the registration made there lands on this activity. Each
 * setContentView overload then fires notifyViewChanged, which reaches onViewChanged to look up
 * views and run afterViews. Each onEvent override posts the superclass handler to a main-looper
 * Handler, so list and view updates run on the UI thread after the delivering call returns.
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
import com.bradatra.tangyoubang.model.ColumnListEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TangYouInfoActivity_ extends TangYouInfoActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier changeNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every Runnable posted by the onEvent overrides runs on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the previous notifier, which is restored right after
        // super.onCreate. The swap must surround bindDependencies, because
        // registerOnViewChangedListener registers with whichever notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(changeNotifier);
        bindDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after super.onCreate, goes through the overridden setContentView and so
        // triggers onViewChanged.
        setContentView(R.layout.activity_tangyou_info);
    }

    private void bindDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        initServices();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Notifying only after super.setContentView means the views already exist when
        // onViewChanged looks them up.
        changeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        changeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        changeNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK. Below SDK 5, the first non-repeated back press is
        // routed to onBackPressed, and the event is still passed to the superclass in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the current layout lacks, which is why each listener
        // installation below checks for null first.
        errorView = (LinearLayout) hasViews.findViewById(R.id.error_view);
        listView = (Pull2RefreshListView) hasViews.findViewById(R.id.list);
        titleView = (TextView) hasViews.findViewById(R.id.title);
        leftPartImage = (ImageView) hasViews.findViewById(R.id.left_part);
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view != null) {
                view.setOnClickListener(new TangYouInfoClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.list);
            if (view != null) {
                ((AdapterView<?>) view).setOnItemClickListener(new TangYouInfoColumnClickListener(this));
            }
        }
        // afterViews runs only once every field and listener above has been assigned.
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage ex) {
        // The inherited error handler touches views. Posting it makes it run on the UI thread even
        // when the event arrives on another thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                TangYouInfoActivity_.super.onEvent(ex);
            }
        });
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent m) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TangYouInfoActivity_.super.onEvent(m);
            }
        });
    }

    @Override
    public void onEvent(final ColumnListEvent m) {
        // The superclass list handler changes adapter contents, which Android requires on the UI
        // thread; posting guarantees that.
        handler.post(new Runnable() {
            @Override
            public void run() {
                TangYouInfoActivity_.super.onEvent(m);
            }
        });
    }

    // Called by the tasks posted to the main thread; they run the superclass handlers.
    void handleColumnList(ColumnListEvent event) {
        super.onEvent(event);
    }

    void handleError(ErrorMessage event) {
        super.onEvent(event);
    }

    void handleRefreshToken(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }
}
