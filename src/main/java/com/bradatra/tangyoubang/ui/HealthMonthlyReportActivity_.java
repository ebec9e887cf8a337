/*
 * Subclass that wires HealthMonthlyReportActivity at run time. onCreate injects the application,
 * API client and cache, then setContentView makes the notifier call onViewChanged, which looks up
 * every view field by id, attaches the three click listeners and calls afterViews. The three
 * onEvent overrides repost each event to the main looper before running the parent's handler,
 * which is how the parent's UI-thread requirement is met. View binding depends on the order of
 * steps inside onCreate.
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
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HealthMonthlyReportActivity_ extends HealthMonthlyReportActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; views are bound only when it fires.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted events run on the UI thread whichever thread delivered
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed before init_ so that registerOnViewChangedListener attaches
        // this activity to it; the previous notifier is restored after super.onCreate so other
        // components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored, yet it still reaches onViewChanged
        // because the overrides below notify this activity's own notifier directly.
        setContentView(R.layout.activity_health_monthly_report);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        // Runs after the injected fields are assigned just above, so it can use them.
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
        // Only below SDK 5 is the back key routed to onBackPressed here, and only for a
        // non-repeated press; the key is still passed to super in every case.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    this.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks the id; fields are assigned regardless, while
        // the listeners below are attached only to views that exist.
        resetCheckAddressView = ((TextView) hasViews.findViewById(R.id.tv_reset_check_address));
        hemoglobinView = ((TextView) hasViews.findViewById(R.id.tv_hemoglobin_value));
        diabetesTypeView = ((TextView) hasViews.findViewById(R.id.tv_diabetes_type));
        afterMeal1SugarView = ((TextView) hasViews.findViewById(R.id.tv_after_meal_1_bloog_sugar_value));
        taskReportList = ((ListView) hasViews.findViewById(R.id.list_task_report));
        adviceContentView = ((TextView) hasViews.findViewById(R.id.tv_advice_content_by_bmi));
        emptyStomachSugarView = ((TextView) hasViews.findViewById(R.id.tv_empty_stomach_blood_sugar_value));
        doctorAdviceList = ((ListView) hasViews.findViewById(R.id.list_doctor_advice));
        resetCheckLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_reset_check_view));
        bmiView = ((TextView) hasViews.findViewById(R.id.tv_bmi_value));
        bodyWeightView = ((TextView) hasViews.findViewById(R.id.tv_body_weight));
        bodyHeightView = ((TextView) hasViews.findViewById(R.id.tv_body_height));
        waistlineView = ((TextView) hasViews.findViewById(R.id.tv_body_waist_circumference));
        complicationsLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_add_complications));
        // The same left_part view serves as both the back button field and the back-click target.
        backButton = ((ImageView) hasViews.findViewById(R.id.left_part));
        afterMeal2SugarView = ((TextView) hasViews.findViewById(R.id.tv_after_meal_2_bloog_sugar_value));
        noResetCheckView = ((TextView) hasViews.findViewById(R.id.tv_no_reset_check_view));
        taskStatisticalView = ((TextView) hasViews.findViewById(R.id.task_statistical));
        resetCheckRecorderView = ((TextView) hasViews.findViewById(R.id.reset_check_recoder));
        resetCheckTimeView = ((TextView) hasViews.findViewById(R.id.tv_reset_check_time));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        View view = hasViews.findViewById(R.id.left_part);
        if (view!= null) {
            view.setOnClickListener(new HealthMonthlyReportBackClickListener(this));
        }
        View view1 = hasViews.findViewById(R.id.reset_check_recoder);
        if (view1 != null) {
            view1.setOnClickListener(new HealthMonthlyReportRecheckRecordClickListener(this));
        }
        View view2 = hasViews.findViewById(R.id.task_statistical);
        if (view2 != null) {
            view2.setOnClickListener(new HealthMonthlyReportStatisticsClickListener(this));
        }
        // Called last, after every field is bound.
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage message) {
        // Posting defers the handler even when already on the main thread, so it runs after the
        // current message finishes.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HealthMonthlyReportActivity_.super.onEvent(message);
            }
        });
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HealthMonthlyReportActivity_.super.onEvent(event);
            }
        });
    }

    @Override
    public void onEvent(final String string) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HealthMonthlyReportActivity_.super.onEvent(string);
            }
        });
    }

}
