/*
 * Subclass of MedicineUseActivity that fills in its string fields and services, binds its views
 * and click listeners, and moves event handling onto the main thread. onCreate makes this
 * activity's notifier current only while init_ and super.onCreate run, then restores the previous
 * one. The later setContentView triggers onViewChanged, which finds the views, attaches listeners
 * and calls afterViews. Each onEvent override posts a task to the main-looper handler, and the
 * callSuperOnEvent methods let those tasks reach the superclass handlers.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MedicineUseActivity_ extends MedicineUseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects listeners registered while it is the current notifier, and is notified each time
     * content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread delivered
     * the event.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back at the end
        // of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the strings and services are assigned before the
        // superclass's onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below calls notifyViewChanged, so
        // onViewChanged runs once the layout is inflated.
        setContentView(R.layout.activity_medicine_use);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity with the notifier made current in onCreate, which is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        selectInjectMedicineTip = resources_.getString(R.string.select_inject_medicine_state);
        reminderText = resources_.getString(R.string.time_per_week);
        bloodSugarTip = resources_.getString(R.string.select_sugar_blood_state);
        bloodInstrumentTip = resources_.getString(R.string.select_sugar_blood_instrument);
        selectEatMedicineTip = resources_.getString(R.string.select_use_medicine_state);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        // Called only after app, dataStore and apiService have been assigned above.
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super means findViewById in onViewChanged sees the new content; each
        // overload does the same.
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
        // Only on SDK levels below 5 is a first back press routed to onBackPressed;
        // super.onKeyDown still runs in every case.
        if ((SdkVersionHelper.getSdkInt()<5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id that is missing from the layout leaves its field null.
        eatMedicineText = ((TextView) hasViews.findViewById(R.id.input_eat_medicine));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        title = ((TextView) hasViews.findViewById(R.id.title));
        bloodInstrumentText = ((TextView) hasViews.findViewById(R.id.input_blood_instrument_name));
        bloodSugarText = ((TextView) hasViews.findViewById(R.id.input_blood_sugar));
        injectMedicineText = ((TextView) hasViews.findViewById(R.id.input_inject_medicine));
        submitButton = ((Button) hasViews.findViewById(R.id.next_step_btn));
        View processNextBtn = hasViews.findViewById(R.id.next_step_btn);
        // Each listener is attached only if its view was found.
        if (processNextBtn!= null) {
            processNextBtn.setOnClickListener(new MedicineUseBackClickListener(this));
        }
        View sugarResultLayout = hasViews.findViewById(R.id.input_blood_sugar);
        if (sugarResultLayout!= null) {
            sugarResultLayout.setOnClickListener(new MedicineUseSugarSelectClickListener(this));
        }
        View sugarMeterLayout = hasViews.findViewById(R.id.input_blood_instrument_name);
        if (sugarMeterLayout!= null) {
            sugarMeterLayout.setOnClickListener(new MedicineUseSugarSelectListener(this));
        }
        View sugarUsageLayout = hasViews.findViewById(R.id.input_eat_medicine);
        if (sugarUsageLayout!= null) {
            sugarUsageLayout.setOnClickListener(new MedicineUseNextClickListener(this));
        }
        View repeatingSugarUsageLayout = hasViews.findViewById(R.id.input_inject_medicine);
        if (repeatingSugarUsageLayout!= null) {
            repeatingSugarUsageLayout.setOnClickListener(new MedicineUseSaveClickListener(this));
        }
        View leftPartLayout = hasViews.findViewById(R.id.left_part);
        if (leftPartLayout!= null) {
            leftPartLayout.setOnClickListener(new MedicineUseSubmitClickListener(this));
        }
        // Runs last, so afterViews sees every field and listener already set.
        afterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 go to their result handlers; any other code is handled only by
        // super.
        switch (requestCode) {
            case  1 :
                onEatMedicineResult(resultCode, data);
                break;
            case  2 :
                onInjectMedicineResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onEvent(RefreshAccessTokenEvent event) {
        // Posting returns at once; the task runs later on the main looper.
        handler_.post(new MedicineUseTokenRefreshTask(this, event));
    }

    @Override
    public void onEvent(ErrorMessage message) {
        handler_.post(new MedicineUseErrorTask(this, message));
    }

    @Override
    public void onEvent(DiabetesProfile profile) {
        handler_.post(new MedicineUseProfileTask(this, profile));
    }

    // Entry points for the posted tasks to run the superclass handlers on the main thread
    void callSuperOnEvent(ErrorMessage message) {
        super.onEvent(message);
    }

    void callSuperOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    void callSuperOnEvent(DiabetesProfile profile) {
        super.onEvent(profile);
    }

}
