/*
 * Subclass that fills the resource strings and services before the base onCreate, binds every view
 * field and click handler once the layout is set, and moves the three event callbacks onto the
 * main thread. The order in onCreate matters: its own notifier is installed as the current one
 * while init_ registers this activity, and then the previous notifier is put back. Only the later
 * setContentView fires onViewChanged, so the view fields are null before it.
 */
package com.bradatra.tangyoubang.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FenXingTiZhengActivity_ extends FenXingTiZhengActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as a view-change listener; notifyViewChanged on it runs onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted work runs on the UI thread whichever thread delivered the
     * event.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, and that one is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here goes through the override below, which binds the views and
        // handlers.
        setContentView(R.layout.activity_fenxing_tizheng);
    }

    @Override
    public void onEvent(final DiabetesProfile profile) {
        handler_.post(new FenXingProfileRunnable(FenXingTiZhengActivity_.this, profile));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with onViewChangedNotifier_, which is the current notifier at this point
        // because onCreate installed it just before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // Field names differ from resource names, e.g. msgSelectType reads
        // select_tangniaobin_type, so renaming a resource means editing this mapping.
        msgForgotFirstTreatTime = resources_.getString(R.string.forgot_fist_treat_time);
        msgInputHeightWeight = resources_.getString(R.string.input_height_weight);
        msgSelectBirthday = resources_.getString(R.string.select_your_birthday);
        msgSelectWorkLevel = resources_.getString(R.string.select_working_level);
        msgSelectSex = resources_.getString(R.string.select_your_sex);
        msgSelectType = resources_.getString(R.string.select_tangniaobin_type);
        msgSelectFirstTreatTime = resources_.getString(R.string.select_first_treat_time);
        workLevels = resources_.getStringArray(R.array.work_level);
        // app, dataStore and apiService are set before initServices runs and before
        // super.onCreate.
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies afterwards, so onViewChanged runs whichever form
        // is used.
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
        // Only below SDK 5 is the back key turned into onBackPressed here; the key still reaches
        // super.onKeyDown in every case.
        if ((SdkVersionHelper.getSdkInt() < 5)&&((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEvent(final ErrorMessage msg) {
        handler_.post(new FenXingErrorRunnable(FenXingTiZhengActivity_.this, msg));
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler_.post(new FenXingRefreshTokenRunnable(FenXingTiZhengActivity_.this, event));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids do not follow field names, e.g. titleView is R.id.title and leftPartView is
        // R.id.left_part; a missing id leaves the field null without any error.
        typeEasyButton = ((RadioButton) hasViews.findViewById(R.id.type_easy));
        heightWeightLayout = ((LinearLayout) hasViews.findViewById(R.id.height_weight_layout));
        heightInput = ((EditText) hasViews.findViewById(R.id.input_height));
        nextStepButton = ((Button) hasViews.findViewById(R.id.next_step_btn));
        firstTreatTimeView = ((TextView) hasViews.findViewById(R.id.first_treat_time));
        leftPartView = ((ImageView) hasViews.findViewById(R.id.left_part));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        manButton = ((RadioButton) hasViews.findViewById(R.id.man));
        sexGroup = ((RadioGroup) hasViews.findViewById(R.id.sex_group));
        workLevelView = ((TextView) hasViews.findViewById(R.id.input_working_level));
        workLevelDetailView = ((ImageView) hasViews.findViewById(R.id.work_level_detail));
        typeIButton = ((RadioButton) hasViews.findViewById(R.id.type_I));
        firstTreatTimeLayout = ((LinearLayout) hasViews.findViewById(R.id.first_treat_time_layout));
        tangniaobinDetailView = ((ImageView) hasViews.findViewById(R.id.tangniaobin_detail));
        womanButton = ((RadioButton) hasViews.findViewById(R.id.woman));
        birthdayView = ((TextView) hasViews.findViewById(R.id.input_birthday));
        weightHeightLine = ((ImageView) hasViews.findViewById(R.id.weight_height_line));
        typeIIButton = ((RadioButton) hasViews.findViewById(R.id.type_II));
        typeGroup = ((RadioGroup) hasViews.findViewById(R.id.type_group));
        weightInput = ((EditText) hasViews.findViewById(R.id.input_weight));
        // Click handlers are attached only when the view exists, and each listener receives this
        // activity.
        View view_tangniaobin_detail = hasViews.findViewById(R.id.tangniaobin_detail);
        if (view_tangniaobin_detail!= null) {
            view_tangniaobin_detail.setOnClickListener(new FenXingTiZhengTypeClickListener(this));
        }
        View view_input_working_level = hasViews.findViewById(R.id.input_working_level);
        if (view_input_working_level!= null) {
            view_input_working_level.setOnClickListener(new FenXingTiZhengWorkLevelPickClickListener(this));
        }
        View view_next_step_btn = hasViews.findViewById(R.id.next_step_btn);
        if (view_next_step_btn!= null) {
            view_next_step_btn.setOnClickListener(new FenXingTiZhengSubmitClickListener(this));
        }
        View view_first_treat_time_layout = hasViews.findViewById(R.id.first_treat_time_layout);
        if (view_first_treat_time_layout!= null) {
            view_first_treat_time_layout.setOnClickListener(new FenXingTiZhengFirstTreatTimeClickListener(this));
        }
        View view_work_level_detail = hasViews.findViewById(R.id.work_level_detail);
        if (view_work_level_detail!= null) {
            view_work_level_detail.setOnClickListener(new FenXingTiZhengWorkLevelClickListener(this));
        }
        View view_input_birthday = hasViews.findViewById(R.id.input_birthday);
        if (view_input_birthday!= null) {
            view_input_birthday.setOnClickListener(new FenXingTiZhengBirthdayClickListener(this));
        }
        View view_left_part = hasViews.findViewById(R.id.left_part);
        if (view_left_part!= null) {
            view_left_part.setOnClickListener(new FenXingTiZhengBackClickListener(this));
        }
        // Runs only after every field and handler above is bound.
        afterViews();
    }

    // Accessors used by the posted tasks to reach the superclass handlers
    static void access$2400(FenXingTiZhengActivity_ activity_, ErrorMessage p0) {
        // Goes through super$onEvent so the base handler runs; calling onEvent on the instance
        // would reach this class's override and post again.
        activity_.super$onEvent(p0);
    }

    static void access$2700(FenXingTiZhengActivity_ activity_, RefreshAccessTokenEvent p0) {
        activity_.super$onEvent(p0);
    }

    static void access$3200(FenXingTiZhengActivity_ activity_, DiabetesProfile p0) {
        activity_.super$onEvent(p0);
    }

    /**
     * super.onEvent can be called only from inside the subclass, so these private bridges are the
     * way to reach the base overloads this class overrides.
     */
    private void super$onEvent(ErrorMessage p0) {
        super.onEvent(p0);
    }

    private void super$onEvent(RefreshAccessTokenEvent p0) {
        super.onEvent(p0);
    }

    private void super$onEvent(DiabetesProfile p0) {
        super.onEvent(p0);
    }

}
