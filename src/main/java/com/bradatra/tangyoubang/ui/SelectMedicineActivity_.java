/*
 * Subclass used at runtime that performs what the parent's annotations declare. onCreate loads the
 * string resources and services, then sets the layout. That triggers onViewChanged, which binds
 * view fields and click listeners and then calls afterViews. Each onEvent override may be called
 * on any thread and posts a task to a main-looper Handler. The static callSuperOnEvent helpers let
 * other classes in the package reach the parent's handlers through the private superOnEvent
 * methods.
 */
package com.bradatra.tangyoubang.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andreabaccega.widget.FormEditText;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.ComplicationsEvent;
import com.bradatra.tangyoubang.model.DrugCategoryEvent;
import com.bradatra.tangyoubang.model.PatientDrugsComplicationsEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectMedicineActivity_ extends SelectMedicineActivity implements HasViews, OnViewChangedListener {

    /**
     * Collects the view-change listeners for this instance. setContentView notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted event task runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Goes through superOnEvent to the parent's handler. Calling activity.onEvent here would reach
     * this class's override and post the event again.
     */
    static void callSuperOnEvent(SelectMedicineActivity_ activity, ErrorMessage event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(SelectMedicineActivity_ activity, ComplicationsEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(SelectMedicineActivity_ activity, DrugCategoryEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(SelectMedicineActivity_ activity, PatientDrugsComplicationsEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(SelectMedicineActivity_ activity, RefreshAccessTokenEvent event) {
        activity.superOnEvent(event);
    }

    static void callSuperOnEvent(SelectMedicineActivity_ activity, DiabetesProfile event) {
        activity.superOnEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the listener registered in initDependencies lands
        // in it. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fields are assigned first, so they are in place while the parent's onCreate runs.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call notifies the notifier, which runs onViewChanged and so binds the views.
        setContentView(R.layout.activity_medicine_select);
    }

    private void initDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // These fill the three @StringRes title fields from resources.
        complicationTitle = resources_.getString(R.string.binfazheng);
        injectMedicineTitle = resources_.getString(R.string.un_use_inject_medicine);
        oralMedicineTitle = resources_.getString(R.string.un_use_eat_medicine);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        // Runs after app, dataStore and apiService are assigned.
        initServices();
    }

    /**
     * Each overload notifies the listeners after the content changes, so the view fields are bound
     * again.
     */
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
        // The back key is handled by hand only below SDK 5. The key still passes on to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout's title, list, right_part, left_part and input_custom_name views fill the
        // parent's fields.
        titleView = (TextView) hasViews.findViewById(R.id.title);
        listView = (ListView) hasViews.findViewById(R.id.list);
        rightButton = (ImageView) hasViews.findViewById(R.id.right_part);
        leftButton = (ImageView) hasViews.findViewById(R.id.left_part);
        customNameInput = (FormEditText) hasViews.findViewById(R.id.input_custom_name);
        {
            View view = hasViews.findViewById(R.id.right_part);
            // Listeners are attached only when the layout holds that view.
            if (view != null) {
                view.setOnClickListener(new SelectMedicineConfirmClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view != null) {
                view.setOnClickListener(new SelectMedicineBackClickListener(this));
            }
        }
        // Runs once every view field is bound.
        afterViews();
    }

    /**
     * Posts the event unchanged to the main thread, where the task can reach the parent handler.
     */
    @Override
    public void onEvent(final ErrorMessage event) {
        handler_.post(new SelectMedicineErrorRunnable(this, event));
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler_.post(new SelectMedicineRefreshTokenTask(this, event));
    }

    @Override
    public void onEvent(final DiabetesProfile event) {
        handler_.post(new SelectMedicineDiabetesProfileTask(this, event));
    }

    @Override
    public void onEvent(final ComplicationsEvent event) {
        handler_.post(new SelectMedicineComplicationsTask(this, event));
    }

    @Override
    public void onEvent(final DrugCategoryEvent event) {
        handler_.post(new SelectMedicineDrugCategoryTask(this, event));
    }

    @Override
    public void onEvent(final PatientDrugsComplicationsEvent event) {
        handler_.post(new SelectMedicinePatientDrugsComplicationsTask(this, event));
    }

    /**
     * The private super calls reach the parent's onEvent without re-entering the posting
     * overrides.
     */
    private void superOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    private void superOnEvent(ComplicationsEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(DrugCategoryEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(PatientDrugsComplicationsEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private void superOnEvent(DiabetesProfile event) {
        super.onEvent(event);
    }
}
