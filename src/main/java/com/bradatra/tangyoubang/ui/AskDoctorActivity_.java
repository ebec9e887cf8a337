/*
 * Wires AskDoctorActivity's dependencies, binds its views and moves its bus events onto the main
 * thread. onCreate makes its own notifier current, fills app, apiService and dataStore and calls
 * initServices, then runs the superclass onCreate, restores the previous notifier and sets the
 * layout. Each setContentView override notifies listeners, so onViewChanged looks up the views and
 * calls afterViews, which registers with the event bus, runs setupViews and pushes the activity
 * onto ActivityStack. Each onEvent override posts to handler_, so the superclass handler runs on
 * the main looper whichever thread delivered the event.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.ImageEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.ui.view.HorizontalListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AskDoctorActivity_
    extends AskDoctorActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it is the current notifier only while init_ runs, so the
     * registration made there lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread in queue order.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the old one, which is kept
        // here so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the injected fields and the loading dialog exist before
        // any base lifecycle code uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the earlier notifier so later listener registrations no longer go into this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate; the overridden setContentView fires the view-changed chain
        // that ends in afterViews.
        setContentView(R.layout.activity_ask_doctor);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app must be assigned before initServices, which reads app.eventBus and builds the
        // LoadingDialog.
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is inflated, so the findViewById calls in onViewChanged
        // can find the views.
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
        // Only on SDK levels below 5 does a first, non-repeated back press call onBackPressed
        // here; in every case the key is then passed to the superclass.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftPart = (ImageView) hasViews.findViewById(R.id.left_part);
        rightPart = (ImageView) hasViews.findViewById(R.id.right_part);
        albumButton = (ImageView) hasViews.findViewById(R.id.imgAblum);
        imageList = (HorizontalListView) hasViews.findViewById(R.id.horiListView);
        cameraButton = (ImageView) hasViews.findViewById(R.id.imgCamera);
        titleView = (TextView) hasViews.findViewById(R.id.title);
        contentEdit = (EditText) hasViews.findViewById(R.id.editContent);
        // Runs last so setupViews sees bound view fields.
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage error) {
        // The call is always deferred, even on the main thread, so it runs after the current
        // message finishes.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AskDoctorActivity_.super.onEvent(error);
            }
        });
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent result) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AskDoctorActivity_.super.onEvent(result);
            }
        });
    }

    @Override
    public void onEvent(final String path) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AskDoctorActivity_.super.onEvent(path);
            }
        });
    }

    @Override
    public void onEvent(final ImageEvent event) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AskDoctorActivity_.super.onEvent(event);
            }
        });
    }

    // Entry points for the posted tasks to reach the superclass event handlers
    void superOnEvent(ErrorMessage error) {
        // These call the superclass directly, skipping the main-thread post.
        super.onEvent(error);
    }

    void superOnEvent(RefreshAccessTokenEvent result) {
        super.onEvent(result);
    }

    void superOnEvent(String path) {
        super.onEvent(path);
    }

    void superOnEvent(ImageEvent event) {
        super.onEvent(event);
    }

}
