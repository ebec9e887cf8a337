/*
 * Binds ExerciseRecordActivity to its layout and supplies the injected state it reads. onCreate
 * first swaps in this instance's view notifier and runs init_, which registers for view changes,
 * copies the "duration" and "exercise_item" intent extras into fields and sets the app, API and
 * cache services before the base onCreate runs. Setting the layout then triggers onViewChanged,
 * which looks up the views, attaches click handlers and calls afterViews. Incoming bus events are
 * reposted to the main looper, so the base handlers run on the UI thread whichever thread
 * delivered them.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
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
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.protocol.ExerciseItem;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.ui.view.RulerView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExerciseRecordActivity_
    extends ExerciseRecordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_ and invokes it (here, onViewChanged) whenever a
     * content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from the event handlers below execute on the
     * UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the static current one, so the
        // registration inside init_ lands on it; the previous notifier is restored after
        // super.onCreate so later registrations elsewhere do not attach to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier swap is undone; the overriding setContentView below fires
        // onViewChanged, so the view fields stay null until this call returns.
        setContentView(R.layout.activity_exercise_record);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        // initServices runs last, after app, apiService and dataStore have been assigned.
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three setContentView overloads notify after the layout is set, so replacing the
        // content rebinds every view field and click handler and calls afterViews again.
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
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // onBackPressed exists only from API level 5, so on older platforms it is called
                // here by hand; the zero repeat count keeps a held key from firing it more than
                // once. The key still goes on to super.onKeyDown.
                if ((SdkVersionHelper.getSdkInt()<5)&&(event.getRepeatCount() == 0)) {
                    onBackPressed(); 
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks that id, leaving the matching field null.
        hourTab = ((TextView) hasViews.findViewById(R.id.hour));
        saveButton = ((Button) hasViews.findViewById(R.id.save_btn));
        titleText = ((TextView) hasViews.findViewById(R.id.title));
        exerciseImage = ((ImageView) hasViews.findViewById(R.id.img));
        descriptionText = ((TextView) hasViews.findViewById(R.id.exercise_title));
        leftIcon = ((ImageView) hasViews.findViewById(R.id.left_part));
        minuteTab = ((TextView) hasViews.findViewById(R.id.minute));
        unitText = ((TextView) hasViews.findViewById(R.id.unit));
        arrowImage = ((ImageView) hasViews.findViewById(R.id.select_arrow));
        caloriesText = ((TextView) hasViews.findViewById(R.id.caloric_per_minute));
        valueText = ((TextView) hasViews.findViewById(R.id.select));
        ruler = ((RulerView) hasViews.findViewById(R.id.ruler));
        headerText = ((TextView) hasViews.findViewById(R.id.heat_per_weight));
        {
            // The minute, hour and save views all share click(View), which must tell them apart by
            // the view passed in; a missing view is skipped rather than failing.
            View view = hasViews.findViewById(R.id.minute);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        ExerciseRecordActivity_.this.click(clickedView);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.hour);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        ExerciseRecordActivity_.this.click(clickedView);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.save_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        ExerciseRecordActivity_.this.click(clickedView);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        ExerciseRecordActivity_.this.onBackClick();
                    }
                });
            }
        }
        // Runs only after every field and listener above is in place.
        afterViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // An absent key leaves its field unchanged, so a later setIntent without "duration" keeps
        // the previous initialValue. "exercise_item" is cast to ExerciseItem, so a serializable of
        // another type throws ClassCastException.
        if (extras_ != null) {
            if (extras_.containsKey("duration")) {
                this.initialValue = extras_.getString("duration");
            }
            if (extras_.containsKey("exercise_item")) {
                this.exerciseItem = ((ExerciseItem) extras_.getSerializable("exercise_item"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so the fields follow the new intent, subject to the keep-old-value
        // rule in readIntentExtras.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent refreshEvent) {
        // Returns at once; the base handler runs later on the main thread, in posting order, so a
        // caller cannot expect its effects to be visible on return.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ExerciseRecordActivity_.super.onEvent(refreshEvent);
            }
        });
    }

    @Override
    public void onEvent(final ErrorMessage message) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ExerciseRecordActivity_.super.onEvent(message);
            }
        });
    }

    @Override
    public void onEvent(final FitnessToolRecord fitnessToolRecord) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ExerciseRecordActivity_.super.onEvent(fitnessToolRecord);
            }
        });
    }

    // Entry points for the posted tasks to reach the superclass event handlers
    void superOnEvent(RefreshAccessTokenEvent refreshEvent) {
        super.onEvent(refreshEvent);
    }

    /**
     * Calls the base handler directly on the current thread, without posting to handler_.
     */
    void superOnEvent(ErrorMessage message) {
        super.onEvent(message);
    }

    void superOnEvent(FitnessToolRecord fitnessToolRecord) {
        super.onEvent(fitnessToolRecord);
    }

}
