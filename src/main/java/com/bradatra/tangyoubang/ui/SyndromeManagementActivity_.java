/*
 * Binds SyndromeManagementActivity to its layout and services. init_ injects the application, API
 * client and cache. setContentView then fires onViewChanged, which fills the six view fields,
 * attaches the back and change-syndrome clicks and calls afterViews. onActivityResult sends
 * request code 3 to onSyndromeChanged. Each bus handler is reposted to a main-looper Handler, so
 * the superclass handlers run on the UI thread.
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

public final class SyndromeManagementActivity_
    extends SyndromeManagementActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Holds the listeners registered in init_ and calls onViewChanged on them whenever a content
     * view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap spans only init_ and super.onCreate. Listeners registered in that
        // window attach to this activity's notifier, and the previous notifier is restored before
        // the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what triggers onViewChanged, so the view fields are null
        // before this line.
        setContentView(R.layout.activity_syndrome_management);
    }

    /**
     * Created when the activity is constructed, on the main looper; every onEvent override posts
     * through it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        // initServices is called only after the application, API client and cache fields are
        // assigned.
        initServices();
    }

    /**
     * Each overload notifies only after super has installed the view, so onViewChanged searches
     * the new hierarchy.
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
        // onBackPressed exists only from API level 5. On older platforms the first, non-repeated
        // back press is forwarded to it here, while the key still reaches super.
        if (((SdkVersionHelper.getSdkInt())< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The order of these assignments does not matter; only afterViews at the end relies on all
        // of them being set.
        recordLayout = ((LinearLayout) hasViews.findViewById(R.id.record_layout));
        noRecordText = ((TextView) hasViews.findViewById(R.id.no_record_text));
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.list));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        changeSyndromeButton = ((Button) hasViews.findViewById(R.id.change_syndrome));
        leftPartView = ((ImageView) hasViews.findViewById(R.id.left_part));
        View view_change_syndrome = hasViews.findViewById(R.id.change_syndrome);
        // A click listener is attached only when the view is found, so a layout without this id
        // gets no handler instead of throwing.
        if (view_change_syndrome!= null) {
            view_change_syndrome.setOnClickListener(new View.OnClickListener(){


                @Override
                public void onClick(View view) {
                    SyndromeManagementActivity_.this.clickedView(view);
                }

            });
        }
        View view_left_part = hasViews.findViewById(R.id.left_part);
        if (view_left_part!= null) {
            view_left_part.setOnClickListener(new View.OnClickListener(){


                @Override
                public void onClick(View view) {
                    SyndromeManagementActivity_.this.onBackClicked();
                }

            });
        }
        // afterViews runs only after every view field and click listener is in place.
        afterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first for every result; only request code 3 is passed on, with its result
        // code and data, to onSyndromeChanged.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  3 :
                onSyndromeChanged(resultCode, data);
                break;
        }
    }

    @Override
    public void onEvent(ErrorMessage message) {
        final ErrorMessage message_ = message;
        // The event is copied into a final local so the runnable can capture it, and the
        // superclass handler then runs on the main thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SyndromeManagementActivity_.super.onEvent(message_);
            }
        }
        );
    }

    @Override
    public void onEvent(RefreshAccessTokenEvent refreshAccessTokenEvent) {
        final RefreshAccessTokenEvent refreshAccessTokenEvent_ = refreshAccessTokenEvent;
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SyndromeManagementActivity_.super.onEvent(refreshAccessTokenEvent_);
            }
        }
        );
    }

    @Override
    public void onEvent(DrugsComplicationsEvent drugsComplicationsEvent) {
        final DrugsComplicationsEvent drugsComplicationsEvent_ = drugsComplicationsEvent;
        // Posting lets a DrugsComplicationsEvent delivered on a background thread still update the
        // list, empty-state text and dialog safely on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SyndromeManagementActivity_.super.onEvent(drugsComplicationsEvent_);
            }
        }
        );
    }

    // Called by the tasks posted to the main thread; they run the superclass handlers.
    void handleDrugsComplications(DrugsComplicationsEvent event) {
        // Calls the superclass handler synchronously on whatever thread calls it, unlike the
        // onEvent overrides, which post first.
        super.onEvent(event);
    }

    void handleError(ErrorMessage event) {
        super.onEvent(event);
    }

    void handleRefreshToken(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }
}
