/*
 * Wires the phone-entry reset screen to activity_find_pwd_by_phone and moves event handling onto
 * the main thread. onCreate installs this instance's OnViewChangedNotifier around init_ and
 * super.onCreate, restores the previous notifier, then sets the layout. Each setContentView
 * override fires onViewChanged, which binds four view fields and two click listeners and then
 * calls afterViews. Each onEvent override only posts a runnable to handler_. The static access$
 * bridges lead to private super$onEvent methods that call the superclass handlers.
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

import com.andreabaccega.widget.FormEditText;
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

public final class FindPwdByPhoneActivity_
    extends FindPwdByPhoneActivity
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
        // Keeps the previously current notifier so it can be restored after creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView, so only registrations from init_ and super.onCreate go
        // to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged and afterViews after all services are set.
        setContentView(R.layout.activity_find_pwd_by_phone);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier installed in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        // Called last, after the three service fields are assigned; here dataStore is set before
        // apiService.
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
        // A missing id leaves the field null; onNextClick reads phoneInput without a null check.
        backImage = ((ImageView) hasViews.findViewById(R.id.left_part));
        nextButton = ((Button) hasViews.findViewById(R.id.next_step_btn));
        phoneInput = ((FormEditText) hasViews.findViewById(R.id.input_phone));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        {
            // Each listener is attached only if its view exists.
            View view = hasViews.findViewById(R.id.next_step_btn);
            if (view!= null) {
                view.setOnClickListener(new FindPwdByPhoneNextClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view!= null) {
                view.setOnClickListener(new FindPwdByPhoneBackClickListener(this));
            }
        }
        // Runs after all fields and listeners are set.
        afterViews();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        // Posting defers the handler to the main thread.
        handler_.post(new FindPwdByPhoneRefreshTokenRunnable(this, event));
    }

    @Override
    public void onEvent(final ErrorMessage event) {
        handler_.post(new FindPwdByPhoneErrorRunnable(this, event));
    }

    @Override
    public void onEvent(final Object param) {
        // Posts any argument; the superclass handler it reaches has an empty body.
        handler_.post(new FindPwdByPhoneObjectRunnable(this, param));
    }

    // Accessors used by the posted tasks to reach the superclass handlers
    static void access$2400(FindPwdByPhoneActivity_ activity_, ErrorMessage p0) {
        // Static so code outside the class can reach the private bridge.
        activity_.super$onEvent(p0);
    }

    static void access$2700(FindPwdByPhoneActivity_ activity_, RefreshAccessTokenEvent p0) {
        activity_.super$onEvent(p0);
    }

    static void access$3200(FindPwdByPhoneActivity_ activity_, Object p0) {
        // Bridge for the Object overload.
        activity_.super$onEvent(p0);
    }

    private void super$onEvent(ErrorMessage p0) {
        super.onEvent(p0);
    }

    private void super$onEvent(RefreshAccessTokenEvent p0) {
        super.onEvent(p0);
    }

    private void super$onEvent(Object p0) {
        // Calls the superclass version directly; this.onEvent would only post the event again.
        super.onEvent(p0);
    }

}
