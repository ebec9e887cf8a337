/*
 * Extends HabitHistoryActivity to resolve its hint strings, supply the application, cache and API
 * client, bind its views and click handlers, route its activity result and move its event handlers
 * onto the main thread. onCreate prepares these fields before the superclass onCreate, then sets
 * the layout, and each setContentView overload triggers onViewChanged to look up views, attach
 * click listeners and call afterViews. Each onEvent override posts the superclass handler to a
 * main-looper Handler. onActivityResult forwards request code 3 to onMedicineResult after the
 * superclass has seen the result.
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
import com.bradatra.tangyoubang.model.MissionsEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HabitHistoryActivity_
    extends HabitHistoryActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while init_ and the superclass onCreate run go to this instance's
        // notifier; the old notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The same layout the superclass annotation names; setting it last starts view binding
        // only after init_ and super.onCreate have finished.
        setContentView(R.layout.activity_habit_sickhistory);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the hint fields that submit shows in its toasts, each from its matching
        // select_..._state string.
        Resources resources_ = this.getResources();
        drinkingHint = resources_.getString(R.string.select_drinking_state);
        complicationsHint = resources_.getString(R.string.select_complications_state);
        getUpHint = resources_.getString(R.string.select_getup_state);
        sleepHint = resources_.getString(R.string.select_sleep_state);
        smokingHint = resources_.getString(R.string.select_smoking_state);
        // The shared instances are assigned before initServices runs.
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies only after the content is set, so onViewChanged sees the views
        // of the new layout.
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
        // Below API level 5 the first back press is routed to onBackPressed, and the key event
        // still reaches the superclass.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runnables posted here run on the UI thread in the order they were posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onEvent(final ErrorMessage arg) {
        // The caller returns at once; the superclass handler runs later on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HabitHistoryActivity_.super.onEvent(arg);
            }
        });
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HabitHistoryActivity_.super.onEvent(event);
            }
        });
    }

    @Override
    public void onEvent(final DiabetesProfile profile) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                // Runs the superclass handler that caches the profile and calls postMissions, on
                // the UI thread.
                HabitHistoryActivity_.super.onEvent(profile);
            }
        });
    }

    @Override
    public void onEvent(final MissionsEvent event) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                // The superclass handler dismisses the loading dialog and finishes this screen, so
                // posting keeps that work on the UI thread.
                HabitHistoryActivity_.super.onEvent(event);
            }
        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field names differ from the ids, for example smokingView is input_smoking and
        // complicationsView is input_bingfazheng; a missing id leaves its field null.
        smokingView = ((TextView) hasViews.findViewById(R.id.input_smoking));
        finishButton = ((Button) hasViews.findViewById(R.id.finish_btn));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        drinkingView = ((TextView) hasViews.findViewById(R.id.input_drinking));
        complicationsView = ((TextView) hasViews.findViewById(R.id.input_bingfazheng));
        sleepTimeView = ((TextView) hasViews.findViewById(R.id.input_sleep_time));
        leftPartView = ((ImageView) hasViews.findViewById(R.id.left_part));
        getUpView = ((TextView) hasViews.findViewById(R.id.input_get_up));
        {
            // Each click listener is attached only if its view exists and calls the matching
            // superclass method: the habit rows open wheel pickers, input_bingfazheng opens the
            // selection screen, finish_btn submits and left_part goes back.
            View view = hasViews.findViewById(R.id.input_bingfazheng);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HabitHistoryActivity_.this.selectMedicine();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.input_drinking);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HabitHistoryActivity_.this.showDrinkingPicker();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.input_get_up);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HabitHistoryActivity_.this.showGetUpPicker();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.finish_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HabitHistoryActivity_.this.submit();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.input_smoking);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HabitHistoryActivity_.this.showSmokingPicker();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HabitHistoryActivity_.this.onBackClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.input_sleep_time);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HabitHistoryActivity_.this.showSleepPicker();
                    }
                });
            }
        }
        // Runs only after every view field and click listener is bound.
        afterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first; only request code 3, the code selectMedicine
        // uses, is forwarded.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case(3):
                // A null data intent is passed through unchanged, and onMedicineResult then
                // changes nothing.
                onMedicineResult((resultCode), data);
                break;
            default:
                break;
        }
    }

}
