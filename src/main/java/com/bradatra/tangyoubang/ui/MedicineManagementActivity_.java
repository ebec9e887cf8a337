/*
 * Subclass that does the runtime wiring for the medicine management screen. It assigns the shared
 * services before the base creation code runs, binds every view field and click handler once the
 * layout is set, routes activity results by request code, and posts each of its three event
 * handlers to the main thread. Creation follows a fixed order: init_, then super.onCreate, then
 * setContentView. Setting the content fires onViewChanged, which binds the views and finally calls
 * afterViews.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.DrugsComplicationsEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MedicineManagementActivity_ extends MedicineManagementActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as a view-changed listener, registered in init_, and calls onViewChanged
     * each time content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so the listener
        // registered in init_ goes to this activity's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // apiService, dataStore and app are set before super.onCreate, so they are already in
        // place when the base class's creation code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after super.onCreate, is what fires onViewChanged and fills the
        // view fields.
        setContentView(R.layout.activity_medicine_management);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        // Called only after the three fields above are assigned.
        initServices();
    }

    /**
     * Each setContentView overload notifies the listener, so the views are rebound whichever
     * overload is used.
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
        // Below SDK level 5, a first press of the back key, not a key repeat, is sent to
        // onBackPressed by hand. The event is still passed to the superclass afterward.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up each view by id and stores it in the inherited field: the list comes from
     * R.id.list, and the tab labels from R.id.medicine and R.id.insulin. Click listeners are
     * attached only to views found in the layout. afterViews runs last, after every field is set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        medicineLine = ((ImageView) hasViews.findViewById(R.id.medicine_line));
        medicineLayout = ((LinearLayout) hasViews.findViewById(R.id.medicine_layout));
        insulinLayout = ((LinearLayout) hasViews.findViewById(R.id.insulin_layout));
        insulinText = ((TextView) hasViews.findViewById(R.id.insulin));
        recordLayout = ((LinearLayout) hasViews.findViewById(R.id.record_layout));
        changeMedicineButton = ((Button) hasViews.findViewById(R.id.change_medicine));
        errorView = ((LinearLayout) hasViews.findViewById(R.id.error_view));
        noRecordText = ((TextView) hasViews.findViewById(R.id.no_record_text));
        title = ((TextView) hasViews.findViewById(R.id.title));
        medicineText = ((TextView) hasViews.findViewById(R.id.medicine));
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.list));
        insulinLine = ((ImageView) hasViews.findViewById(R.id.insulin_line));
        View view = hasViews.findViewById(R.id.left_part);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener(){

                public void onClick(View view) {
                    onBackClicked();
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.medicine_layout);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener(){

                public void onClick(View view) {
                    clickedView(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.insulin_layout);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener(){

                public void onClick(View view) {
                    clickedView(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.change_medicine);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener(){

                public void onClick(View view) {
                    clickedView(view);
                }

            }
            );
        }
        afterViews();
    }

    /**
     * Request code 1 goes to the medicine picker handler and 2 to the insulin one. Any other code
     * is handled by the superclass alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  1 :
                onEatMedicineResult(resultCode, data);
                break;
            case  2 :
                onInjectMedicineResult(resultCode, data);
                break;
        }
    }

    /**
     * Handler on the main looper. Each onEvent override below posts to it, so event handling runs
     * on the UI thread whatever thread delivers the event.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onEvent(final ErrorMessage error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Calls the inherited error handler, which is MedicineManagementActivity's
                // version.
                MedicineManagementActivity_.super.onEvent(error);
            }
        });
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MedicineManagementActivity_.super.onEvent(event);
            }
        });
    }

    @Override
    public void onEvent(final DrugsComplicationsEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MedicineManagementActivity_.super.onEvent(event);
            }
        });
    }

}
