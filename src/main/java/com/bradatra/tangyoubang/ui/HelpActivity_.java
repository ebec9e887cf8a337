/*
 * Subclass that sets up HelpActivity. Its onCreate assigns the application, API client and cache
 * and calls initServices before the parent's onCreate, then sets the help layout. Through the
 * notifier, that makes onViewChanged bind the ViewFlow and call afterViews. Three onEvent
 * overloads re-post events to the main looper, and the Object overload forwards to HelpActivity's
 * handler, which has an empty body.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.ui.view.ViewFlow;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpActivity_
    extends HelpActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so registerOnViewChangedListener in init_ registers
        // onViewChanged on it; the old notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout through the overridden setContentView is what triggers onViewChanged.
        setContentView(R.layout.layout_help);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        initServices();
    }

    /**
     * The parent call comes first so the layout is inflated before onViewChanged searches it.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first back press goes to onBackPressed, and the key then still
        // reaches HelpActivity.onKeyDown, which returns false.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewChanged(HasViews hasViews) {
        // Bound before afterViews runs; a layout without this id leaves viewFlow null.
        viewFlow = ((ViewFlow) hasViews.findViewById(R.id.viewflow));
        afterViews();
    }

    public void onEvent(final ErrorMessage event) {
        handler.post(new Runnable() {


            public void run() {
                HelpActivity_.super.onEvent(event);
            }

        }
        );
    }

    public void onEvent(final RefreshAccessTokenEvent event) {
        handler.post(new Runnable() {


            public void run() {
                HelpActivity_.super.onEvent(event);
            }

        }
        );
    }

    /**
     * Like the other overloads, this one only moves the parent's handler onto the main thread.
     */
    public void onEvent(final Object status) {
        handler.post(new Runnable() {


            public void run() {
                HelpActivity_.super.onEvent(status);
            }

        }
        );
    }

}
