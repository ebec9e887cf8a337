/*
 * Subclass that sets up HealthMonthlyReportListActivity at runtime. Its onCreate assigns the
 * application, API client and cache and calls initServices before the parent's onCreate, then sets
 * the report-list layout. Setting any content view fires this instance's notifier, whose callback
 * onViewChanged looks up the title, back button and list, routes back-button clicks to onClick and
 * row clicks to openReport, and then calls afterViews. The two onEvent overloads re-post each
 * event to the main looper so the parent's handlers run on the UI thread.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import java.util.HashMap;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HealthMonthlyReportListActivity_
    extends HealthMonthlyReportListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance: init_ registers onViewChanged on it, and it fires after
     * each setContentView.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted handlers run on the UI thread whatever thread delivered
     * the event.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the static registration in init_ attaches to
        // it; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; because setContentView is overridden below, this
        // call is what triggers onViewChanged.
        setContentView(R.layout.activity_health_monthly_report_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        initServices();
    }

    /**
     * Each setContentView overload calls the parent first so the views exist before the notifier
     * asks onViewChanged to find them.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first back press (repeat count 0) is mapped to onBackPressed by
        // hand, and the key is still passed on to the parent afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        backButton = ((ImageView) hasViews.findViewById(R.id.left_part));
        reportListView = ((Pull2RefreshListView) hasViews.findViewById(R.id.refresh_list_view));
        // The view is looked up again rather than reusing backButton; a layout without this id
        // leaves it null and no listener is set.
        View view = hasViews.findViewById(R.id.left_part);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    HealthMonthlyReportListActivity_.this.onClick(view);
                }

            }
            );
        }
        // Each row's adapter item is cast to HashMap, so the list's adapter must supply HashMap
        // items or a click throws ClassCastException.
        AdapterView adapterView = ((AdapterView) hasViews.findViewById(R.id.refresh_list_view));
        if (adapterView!= null) {
            adapterView.setOnItemClickListener(new OnItemClickListener() {


                public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                    // Only the item at the position reaches openReport; the clicked view and row id
                    // are dropped.
                    HealthMonthlyReportListActivity_.this.openReport(((HashMap) adapterView.getAdapter().getItem(i)));
                }

            }
            );
        }
        // Called last so every field above is bound before it runs.
        afterViews();
    }

    /**
     * The event is posted rather than handled inline, so the parent's handler always runs later on
     * the main thread, never on the delivering thread.
     */
    public void onEvent(final ErrorMessage event) {
        handler.post(new Runnable() {


            public void run() {
                HealthMonthlyReportListActivity_.super.onEvent(event);
            }

        }
        );
    }

    public void onEvent(final RefreshAccessTokenEvent event) {
        handler.post(new Runnable() {


            public void run() {
                HealthMonthlyReportListActivity_.super.onEvent(event);
            }

        }
        );
    }

}
