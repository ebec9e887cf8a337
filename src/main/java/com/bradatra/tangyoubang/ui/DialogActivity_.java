/*
 * Subclass of DialogActivity that reads the reward extra, supplies services, binds views and click
 * handling, and runs event handlers on the main thread. onCreate makes this instance's notifier
 * current while dependencies are injected and the listener registered, runs the parent onCreate,
 * restores the old notifier and sets the layout, whose setContentView fires onViewChanged.
 * onViewChanged finds the three views, hooks the OK area to onCloseClicked and calls afterViews.
 * The reward text is read during injection and again whenever setIntent replaces the intent.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogActivity_
    extends DialogActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler; runnables posted to it run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before injectDependencies_, whose static register call attaches this activity
        // to the current notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_dialog);
    }

    private void injectDependencies_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate, so rewardText is already set when setupViews later fills the
        // message.
        loadRewardExtra();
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
        // API levels below 5 lack onBackPressed dispatch; a non-repeated back key is sent to it by
        // hand before normal handling.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        messageView = ((TextView) hasViews.findViewById(R.id.message));
        okLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_ok));
        // closeButton is only bound here; no click listener is set on it.
        closeButton = ((TextView) hasViews.findViewById(R.id.closeBtn));
        View view_llOk = hasViews.findViewById(R.id.ll_ok);
        // Without an ll_ok view in the layout no listener is attached and the OK tap does nothing.
        if (view_llOk != null) {
            view_llOk.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DialogActivity_.this.onCloseClicked();
                }

            }
            );
        }
        // Runs last so the bound fields are filled before the parent's view setup uses them.
        afterViews();
    }

    private void loadRewardExtra() {
        // Extras can be null when the intent carries none; a missing reward key leaves rewardText
        // unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("reward")) {
                rewardText = extras_.getString("reward");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps rewardText in step with the replacing intent; the text already shown is not
        // refreshed here.
        super.setIntent(newIntent);
        loadRewardExtra();
    }

    @Override
    public void onEvent(final ErrorMessage errorMessage) {
        // Deferred to the main thread so the parent handler may touch views; it runs after the
        // current message even when called from the UI thread.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                DialogActivity_.super.onEvent(errorMessage);
            }

        }
        );
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                DialogActivity_.super.onEvent(event);
            }

        }
        );
    }

    // Entry points for the posted tasks to reach the superclass event handlers
    void superOnEvent(ErrorMessage errorMessage) {
        super.onEvent(errorMessage);
    }

    void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

}
