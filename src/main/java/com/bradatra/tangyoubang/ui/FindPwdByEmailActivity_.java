/*
 * Wires the email password-reset screen to its layout and routes events to the superclass on the
 * main thread. onCreate installs this instance's OnViewChangedNotifier while init_ and
 * super.onCreate run, then restores the previous one and sets the layout. Each setContentView
 * override fires the notifier, which calls onViewChanged to bind the view fields, attach click
 * listeners and finally run afterViews. Every onEvent override only posts a runnable to handler_.
 * The static access$ bridges and private super$onEvent methods let those runnables reach the
 * superclass handlers rather than this class's posting overrides.
 */
package com.bradatra.tangyoubang.ui;

import android.graphics.Bitmap;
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
import com.bradatra.tangyoubang.model.protocol.Captcha;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindPwdByEmailActivity_
    extends FindPwdByEmailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Private to this instance; it collects the listeners registered during init_ and is fired by
     * each setContentView override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted event handler runs on the main thread after the
     * current message, not inline in the caller.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be put back once
        // creation ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so app, apiService and dataStore are set before any
        // superclass creation code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so later registrations elsewhere do not land on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after the notifier is restored; this call fires onViewChanged, so view binding
        // and afterViews happen after all of init_ is done.
        setContentView(R.layout.activity_find_pwd_by_email);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ because of
        // the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        // Called last, once app, apiService and dataStore hold their instances.
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after super.setContentView so findViewById in onViewChanged searches the new view
        // tree.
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
        // Only on SDK levels below 5, and only for the first back press: with SDK 4 and repeat
        // count 0 onBackPressed runs, while a held key with repeat count 1 does not. The event
        // still goes on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the layout has no view with that id, and the field is
        // then left null.
        submitButton = ((Button) hasViews.findViewById(R.id.confirm_btn));
        logoView = ((ImageView) hasViews.findViewById(R.id.left_part));
        emailInput = ((FormEditText) hasViews.findViewById(R.id.input_email));
        codeInput = ((FormEditText) hasViews.findViewById(R.id.input_code));
        captchaImage = ((ImageView) hasViews.findViewById(R.id.code_img));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        {
            // The listener is attached only if a view with this id exists; otherwise the click is
            // silently not wired.
            View view = hasViews.findViewById(R.id.confirm_btn);
            if (view!= null) {
                view.setOnClickListener(new FindPwdByEmailSubmitClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view!= null) {
                view.setOnClickListener(new FindPwdByEmailBackClickListener(this));
            }
        }
        // Runs after every field and listener above is assigned.
        afterViews();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        // Posting defers the superclass handler to the main thread; the caller returns at once.
        handler_.post(new FindPwdByEmailRefreshTokenRunnable(this, event));
    }

    @Override
    public void onEvent(final ErrorMessage event) {
        handler_.post(new FindPwdByEmailErrorRunnable(this, event));
    }

    @Override
    public void onEvent(final String event) {
        handler_.post(new FindPwdByEmailStringRunnable(this, event));
    }

    @Override
    public void onEvent(final Bitmap event) {
        handler_.post(new FindPwdByEmailBitmapRunnable(this, event));
    }

    @Override
    public void onEvent(final Captcha event) {
        handler_.post(new FindPwdByEmailCaptchaRunnable(this, event));
    }

    // Accessors used by the posted tasks to reach the superclass handlers
    static void access$2400(FindPwdByEmailActivity_ activity_, Bitmap p0) {
        // Static and non-private so code outside this class can reach the private super$onEvent
        // bridge.
        activity_.super$onEvent(p0);
    }

    static void access$2700(FindPwdByEmailActivity_ activity_, ErrorMessage p0) {
        activity_.super$onEvent(p0);
    }

    static void access$3200(FindPwdByEmailActivity_ activity_, RefreshAccessTokenEvent p0) {
        activity_.super$onEvent(p0);
    }

    static void access$3300(FindPwdByEmailActivity_ activity_, Captcha p0) {
        activity_.super$onEvent(p0);
    }

    static void access$3400(FindPwdByEmailActivity_ activity_, String p0) {
        activity_.super$onEvent(p0);
    }

    private void super$onEvent(Bitmap p0) {
        // Calls the superclass version directly; going through this.onEvent would hit the posting
        // override and queue the same event again.
        super.onEvent(p0);
    }

    private void super$onEvent(ErrorMessage p0) {
        super.onEvent(p0);
    }

    private void super$onEvent(RefreshAccessTokenEvent p0) {
        super.onEvent(p0);
    }

    private void super$onEvent(Captcha p0) {
        super.onEvent(p0);
    }

    private void super$onEvent(String p0) {
        super.onEvent(p0);
    }

}
