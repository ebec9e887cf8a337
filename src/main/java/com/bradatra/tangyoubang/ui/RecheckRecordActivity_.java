/*
 * Binds RecheckRecordActivity to its layout, its services and the record it is given. During
 * onCreate, injection registers the view listener, reads the "bean" extra into record and sets
 * app, dataStore and apiService. All of this happens before super.onCreate, so record is in place
 * before the views are set up. setContentView then fires onViewChanged. That method finds every
 * view by id, attaches the back listener and calls afterViews. Error and access-token events are
 * posted to the main-thread handler and reach the superclass through the static handle methods.
 * setIntent re-reads the extra so record follows the newest intent.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.ui.view.HorizontalListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecheckRecordActivity_
    extends RecheckRecordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted event tasks run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current lets the registration inside injectDependencies attach this
        // activity to it. The old notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The override of setContentView notifies the listeners, which binds the views and runs
        // afterViews after the base onCreate.
        setContentView(R.layout.activity_recheck_record);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // readExtras runs before super.onCreate so record is already set when later setup reads
        // it.
        readExtras();
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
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
        // Only below SDK level 5 is back turned into onBackPressed by hand; the event still goes
        // on to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Several ids differ from the field names. For example, selectTimeText is
        // R.id.select_time, addReportText is R.id.add_huayandan and commentText is
        // R.id.input_comment.
        fbgText = ((TextView) hasViews.findViewById(R.id.input_fbg));
        selectTimeText = ((TextView) hasViews.findViewById(R.id.select_time));
        imageList = ((HorizontalListView) hasViews.findViewById(R.id.horiListView));
        titleText = ((TextView) hasViews.findViewById(R.id.title));
        hba1cText = ((TextView) hasViews.findViewById(R.id.input_hba1c));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        addReportText = ((TextView) hasViews.findViewById(R.id.add_huayandan));
        afterMeal2Text = ((TextView) hasViews.findViewById(R.id.input_after_2));
        complicationText = ((TextView) hasViews.findViewById(R.id.tv_complication_data));
        placeText = ((TextView) hasViews.findViewById(R.id.input_place));
        oralDrugsText = ((TextView) hasViews.findViewById(R.id.tv_oral_drugs_data));
        afterMeal1Text = ((TextView) hasViews.findViewById(R.id.input_after_1));
        injectDrugsText = ((TextView) hasViews.findViewById(R.id.tv_inject_drugs_data));
        commentText = ((TextView) hasViews.findViewById(R.id.input_comment));
        {
            View view = hasViews.findViewById(R.id.left_part);
            // The null check keeps a layout without the back view from crashing; no listener is
            // then attached.
            if (view!= null) {
                view.setOnClickListener(new RecheckRecordClickListener(this));
            }
        }
        // afterViews comes after all fields are bound, so setup code can use any of them.
        afterViews();
    }

    /**
     * With no extras or no "bean" key, record is left as it was, which is null on first creation.
     * A value of another type under "bean" fails the cast with a ClassCastException.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("bean")) {
                record = ((FitnessToolRecord)(extras_.getSerializable("bean")));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reading after the new intent is stored updates record, but the views already on
        // screen are not refilled here.
        super.setIntent(intent);
        readExtras();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent refreshAccessTokenEvent) {
        // The event is handled later on the main thread by a task holding this activity and the
        // event.
        handler_.post(new RecheckRecordRefreshTokenTask(this, refreshAccessTokenEvent));
    }

    @Override
    public void onEvent(final ErrorMessage errorMessage) {
        handler_.post(new RecheckRecordErrorTask(this, errorMessage));
    }

    // Lets the tasks posted to the main thread reach the superclass handlers.
    static void handleError(RecheckRecordActivity_ activity, ErrorMessage event) {
        activity.callSuperOnEvent(event);
    }

    static void handleRefreshToken(RecheckRecordActivity_ activity, RefreshAccessTokenEvent event) {
        activity.callSuperOnEvent(event);
    }

    /**
     * These private bridges let the static handle methods reach the superclass handlers, which a
     * static context cannot call through super.
     */
    private void callSuperOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }
}
