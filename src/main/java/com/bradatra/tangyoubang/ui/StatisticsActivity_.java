/*
 * Extends StatisticsActivity to supply its dependencies, restored state, view fields, click
 * listeners and main-thread event delivery. onCreate runs init_ before super.onCreate, so
 * apiService, dataStore and the saved range already exist when the superclass reads them. It then
 * sets the layout, which fires the notifier and so onViewChanged. onViewChanged binds the view
 * fields, attaches listeners and calls afterViews. The five @InstanceState fields are written in
 * onSaveInstanceState and read back in restoreState under the same keys. Each event override posts
 * a task to the main looper, and the handle methods let those tasks reach the superclass handlers.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.StatisticsEvent;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatisticsActivity_
    extends StatisticsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView override; its only listener here is this activity, registered
     * in init_.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ and super.onCreate run, then restores
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate is what triggers onViewChanged; the view fields
        // are null until then.
        setContentView(com.bradatra.tangyoubang.R.layout.activity_report);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made this
        // instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        // Restores the saved range and category before super.onCreate, so the next onResume fetch
        // asks for the same data as before recreation.
        restoreState(savedInstanceState);
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, the first press of back (repeat count 0) calls onBackPressed; the key event
        // still goes on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id absent from the layout, which would leave that field
        // null.
        title = ((TextView) hasViews.findViewById(com.bradatra.tangyoubang.R.id.title));
        bloodPressBtn = ((RadioButton) hasViews.findViewById(com.bradatra.tangyoubang.R.id.report_btn_blood_pressure));
        tableLayout = ((TableLayout) hasViews.findViewById(com.bradatra.tangyoubang.R.id.table_layout));
        test_value_text = ((TextView) hasViews.findViewById(com.bradatra.tangyoubang.R.id.test_value));
        exerciseBtn = ((RadioButton) hasViews.findViewById(com.bradatra.tangyoubang.R.id.report_btn_exercise));
        horizontal_list_view = ((HorizontalScrollView) hasViews.findViewById(com.bradatra.tangyoubang.R.id.horizontal_list_view));
        rl_task_report = ((RelativeLayout) hasViews.findViewById(com.bradatra.tangyoubang.R.id.rl_task_report));
        fitBodyBtn = ((RadioButton) hasViews.findViewById(com.bradatra.tangyoubang.R.id.report_btn_fit_body));
        bloodGlusseBtn = ((RadioButton) hasViews.findViewById(com.bradatra.tangyoubang.R.id.report_btn_blood_glucose));
        quantificationMealsBtn = ((RadioButton) hasViews.findViewById(com.bradatra.tangyoubang.R.id.report_btn_quantification_meals));
        diagnoseBtn = ((RadioButton) hasViews.findViewById(com.bradatra.tangyoubang.R.id.report_btn_diagnose));
        task_unite = ((TextView) hasViews.findViewById(com.bradatra.tangyoubang.R.id.task_unite));
        back = ((ImageView) hasViews.findViewById(com.bradatra.tangyoubang.R.id.left_part));
        diagnoseLayout = ((Button) hasViews.findViewById(com.bradatra.tangyoubang.R.id.diagnose_layout));
        test_title_text = ((TextView) hasViews.findViewById(com.bradatra.tangyoubang.R.id.test_title));
        blood_glusse_layout = ((LinearLayout) hasViews.findViewById(com.bradatra.tangyoubang.R.id.blood_gluse_layout));
        sportBtn = ((RadioButton) hasViews.findViewById(com.bradatra.tangyoubang.R.id.report_btn_sport));
        layout = ((LinearLayout) hasViews.findViewById(com.bradatra.tangyoubang.R.id.graphic_layout));
        // A listener is attached only when its view is found. The sport and exercise buttons each
        // get their own StatisticsSportExerciseClickListener.
        View view_diagnose_layout = hasViews.findViewById(com.bradatra.tangyoubang.R.id.diagnose_layout);
        if (view_diagnose_layout!= null) {
            view_diagnose_layout.setOnClickListener(new StatisticsActionClickListener(this));
        }
        View view_bloodGlusseBtn = hasViews.findViewById(com.bradatra.tangyoubang.R.id.report_btn_blood_glucose);
        if (view_bloodGlusseBtn!= null) {
            view_bloodGlusseBtn.setOnClickListener(new StatisticsBloodGlucoseClickListener(this));
        }
        View view_bloodPressBtn = hasViews.findViewById(com.bradatra.tangyoubang.R.id.report_btn_blood_pressure);
        if (view_bloodPressBtn!= null) {
            view_bloodPressBtn.setOnClickListener(new StatisticsBloodPressureClickListener(this));
        }
        View view_diagnoseBtn = hasViews.findViewById(com.bradatra.tangyoubang.R.id.report_btn_diagnose);
        if (view_diagnoseBtn!= null) {
            view_diagnoseBtn.setOnClickListener(new StatisticsDiagnoseClickListener(this));
        }
        View view_fitBodyBtn = hasViews.findViewById(com.bradatra.tangyoubang.R.id.report_btn_fit_body);
        if (view_fitBodyBtn!= null) {
            view_fitBodyBtn.setOnClickListener(new StatisticsFitBodyClickListener(this));
        }
        View view_quantificationMealsBtn = hasViews.findViewById(com.bradatra.tangyoubang.R.id.report_btn_quantification_meals);
        if (view_quantificationMealsBtn!= null) {
            view_quantificationMealsBtn.setOnClickListener(new StatisticsQuantificationMealsClickListener(this));
        }
        View view_sportBtn = hasViews.findViewById(com.bradatra.tangyoubang.R.id.report_btn_sport);
        if (view_sportBtn!= null) {
            view_sportBtn.setOnClickListener(new StatisticsSportExerciseClickListener(this));
        }
        View view_exerciseBtn = hasViews.findViewById(com.bradatra.tangyoubang.R.id.report_btn_exercise);
        if (view_exerciseBtn!= null) {
            view_exerciseBtn.setOnClickListener(new StatisticsSportExerciseClickListener(this));
        }
        View view_left_arrow = hasViews.findViewById(com.bradatra.tangyoubang.R.id.left_arrow);
        if (view_left_arrow!= null) {
            view_left_arrow.setOnClickListener(new StatisticsLeftArrowClickListener(this));
        }
        View view_right_arrow = hasViews.findViewById(com.bradatra.tangyoubang.R.id.right_arrow);
        if (view_right_arrow!= null) {
            view_right_arrow.setOnClickListener(new StatisticsRightArrowClickListener(this));
        }
        // Runs only after every field and listener above is in place.
        afterViews();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // These keys must match those read in restoreState; a mismatched key makes the value come
        // back as the Bundle default, 0 or null.
        savedInstanceState.putLong("min_time", min_time);
        savedInstanceState.putInt("currentCategoryIndex", currentCategoryIndex);
        savedInstanceState.putString("str_max_time", str_max_time);
        savedInstanceState.putString("str_min_time", str_min_time);
        savedInstanceState.putLong("max_time", max_time);
    }

    private void restoreState(Bundle savedInstanceState) {
        // savedInstanceState is null on first launch, so the fields keep their declared defaults:
        // index 0 and no range.
        if (savedInstanceState!= null) {
            min_time = savedInstanceState.getLong("min_time");
            currentCategoryIndex = savedInstanceState.getInt("currentCategoryIndex");
            str_max_time = savedInstanceState.getString("str_max_time");
            str_min_time = savedInstanceState.getString("str_min_time");
            max_time = savedInstanceState.getLong("max_time");
        }
    }

    /**
     * Posts to the main looper so the superclass handler runs on the UI thread, whatever thread
     * delivered the event.
     */
    @Override
    public void onEvent(final RefreshAccessTokenEvent refreshAccessTokenEvent) {
        mainHandler.post(
            new StatisticsRefreshTokenTask(this, refreshAccessTokenEvent));
    }

    @Override
    public void onEvent(final ErrorMessage errorMessage) {
        mainHandler.post(
            new StatisticsErrorTask(this, errorMessage));
    }

    @Override
    public void onEvent(final StatisticsEvent statisticsEvent) {
        // The superclass handler touches views, so it is posted to the main thread rather than run
        // on the delivering thread.
        mainHandler.post(
            new StatisticsEventTask(this, statisticsEvent));
    }

    // Called by the tasks posted to the main thread; they run the superclass handlers.
    void handleError(ErrorMessage event) {
        super.onEvent(event);
    }

    void handleStatistics(StatisticsEvent event) {
        super.onEvent(event);
    }

    void handleRefreshToken(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }
}
