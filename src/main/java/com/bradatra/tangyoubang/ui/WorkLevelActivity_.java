/*
 * Extends WorkLevelActivity and fills in its string fields, services and views before the
 * superclass runs its own setup. onCreate makes this activity's notifier current while init_ loads
 * ten strings, the application, the API client and the cache. The later setContentView call then
 * fires onViewChanged, which binds eleven views, hooks the close image to onCloseClick and calls
 * afterViews. Event callbacks are posted to a main-looper Handler, so the superclass handlers run
 * on the UI thread whatever thread delivers the event.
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
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkLevelActivity_
    extends WorkLevelActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during init_. Each setContentView variant fires it, so
     * onViewChanged runs as soon as a layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from any thread execute on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is returned and put back after super.onCreate, so registrations
        // made during init_ and the superclass setup attach only to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, which fires the notifier; views are bound
        // and afterViews runs here, after super.onCreate has finished.
        setContentView(R.layout.activity_detail_dialog);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        detailText3 = resources_.getString(R.string.worklevel_description_III);
        detailText2 = resources_.getString(R.string.worklevel_description_II);
        extraText3 = resources_.getString(R.string.worklevel_subtitle_III);
        extraText1 = resources_.getString(R.string.worklevel_subtitle_I);
        detailText1 = resources_.getString(R.string.worklevel_description_I);
        label1Text = resources_.getString(R.string.work_level_I);
        label2Text = resources_.getString(R.string.work_level_II);
        label3Text = resources_.getString(R.string.work_level_III);
        titleText = resources_.getString(R.string.work_level_spec);
        extraText2 = resources_.getString(R.string.worklevel_subtitle_II);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        // Window features must be requested before any content view is set, which is why this
        // happens in init_ ahead of super.onCreate and setContentView.
        this.requestWindowFeature(1);
        this.requestWindowFeature(5);
        // Called last, so the services it sets up can rely on app, apiService and dataStore
        // already being assigned.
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
        // Below SDK level 5 the platform does not route the back key to onBackPressed, so the
        // first non-repeated press is forwarded here. The key still goes on to the superclass.
        if ((SdkVersionHelper.getSdkInt()<5) &&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        detailView3 = ((TextView) hasViews.findViewById(R.id.type_III_content));
        labelView1 = ((TextView) hasViews.findViewById(R.id.type_I));
        labelView3 = ((TextView) hasViews.findViewById(R.id.type_III));
        labelView2 = ((TextView) hasViews.findViewById(R.id.type_II));
        valueView1 = ((TextView) hasViews.findViewById(R.id.type_I_title));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        detailView2 = ((TextView) hasViews.findViewById(R.id.type_II_content));
        detailView1 = ((TextView) hasViews.findViewById(R.id.type_I_content));
        valueView3 = ((TextView) hasViews.findViewById(R.id.type_III_title));
        iconView = ((ImageView) hasViews.findViewById(R.id.close_img));
        valueView2 = ((TextView) hasViews.findViewById(R.id.type_II_title));
        // The null check lets a layout without the close image skip the listener instead of
        // failing.
        View view_close_img = hasViews.findViewById(R.id.close_img);
        if (view_close_img!= null) {
            view_close_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WorkLevelActivity_.this.onCloseClick();
                }

            }
            );
        }
        // Runs only after every field above is assigned, so afterViews can use any bound view.
        afterViews();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        // Posting defers the superclass handler to the UI thread, so it runs after this method
        // returns rather than on the delivering thread.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                WorkLevelActivity_.super.onEvent(event);
            }

        }
        );
    }

    @Override
    public void onEvent(final ErrorMessage message) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                WorkLevelActivity_.super.onEvent(message);
            }

        }
        );
    }

    // Called by the tasks posted to the main thread; they run the superclass handlers.
    void handleError(ErrorMessage event) {
        super.onEvent(event);
    }

    void handleTokenRefresh(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }
}
