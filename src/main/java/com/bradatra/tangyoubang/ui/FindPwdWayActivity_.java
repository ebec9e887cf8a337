/*
 * Wires the reset-method chooser to activity_find_pwd_way and moves error and token events onto
 * the main thread. onCreate installs this instance's OnViewChangedNotifier around init_ and
 * super.onCreate, restores the previous notifier, then sets the layout. Each setContentView
 * override fires onViewChanged, which binds four fields and three click listeners and then calls
 * afterViews. The two onEvent overrides post to handler_. The static bridges handleError and
 * access$2700 reach the superclass handlers through the private super$onEvent methods.
 */
package com.bradatra.tangyoubang.ui;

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
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindPwdWayActivity_
    extends FindPwdWayActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Private to this instance; fired by each setContentView override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so posted handlers run on the main thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the earlier notifier so it can be put back after creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView so later registrations do not land here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged and afterViews once init_ has set every service.
        setContentView(R.layout.activity_find_pwd_way);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier installed in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        // Called last, once app, apiService and dataStore are assigned.
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after super.setContentView so lookups see the new view tree.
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
        // Below SDK 5, the first back press calls onBackPressed and still goes on to
        // super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; titleView is used in setupViews without a check.
        phoneButton = ((Button) hasViews.findViewById(R.id.find_pwd_by_phone));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        backImage = ((ImageView) hasViews.findViewById(R.id.left_part));
        emailButton = ((Button) hasViews.findViewById(R.id.find_pwd_by_email));
        {
            // Each listener is attached only when its view exists.
            View view = hasViews.findViewById(R.id.find_pwd_by_phone);
            if (view!= null) {
                view.setOnClickListener(new FindPwdWayPhoneClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.find_pwd_by_email);
            if (view!= null) {
                view.setOnClickListener(new FindPwdWayEmailClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view!= null) {
                view.setOnClickListener(new FindPwdWayBackClickListener(this));
            }
        }
        // Runs after all fields and listeners are set.
        afterViews();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        // Only these two event types are posted; onEvent(Object) is not overridden, so the base's
        // empty method runs directly on the caller's thread.
        handler_.post(new FindPwdWayRefreshTokenRunnable(this, event));
    }

    @Override
    public void onEvent(final ErrorMessage event) {
        // Posting defers the error handler to the main thread.
        handler_.post(new FindPwdErrorRunnable(this, event));
    }

    // Accessors used by the posted tasks to reach the superclass handlers
    static void handleError(FindPwdWayActivity_ activity_, ErrorMessage p0) {
        // This bridge is named handleError, while the token bridge uses an access$ name; both
        // reach a private super$onEvent.
        activity_.super$onEvent(p0);
    }

    static void access$2700(FindPwdWayActivity_ activity_, RefreshAccessTokenEvent p0) {
        activity_.super$onEvent(p0);
    }

    private void super$onEvent(ErrorMessage p0) {
        // Direct super call, so the event is not reposted by this class's override.
        super.onEvent(p0);
    }

    private void super$onEvent(RefreshAccessTokenEvent p0) {
        // Same for the token event: handled once by the superclass.
        super.onEvent(p0);
    }

}
