/*
 * Extends NativeLoginActivity with its setup and thread hand-off. onCreate installs this class's
 * OnViewChangedNotifier while initData registers the activity and sets app, dataStore and
 * apiService, then restores the old notifier and sets the login layout. That layout triggers
 * onViewChanged, which binds the form fields and attaches the click listeners for forgot password,
 * login and register. The five onEvent overrides post each token, error, profile, register or
 * missions event to a main-looper Handler, so handling moves to the UI thread.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.andreabaccega.widget.FormEditText;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.model.MissionsEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.RegisterEvent;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NativeLoginActivity_
    extends NativeLoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this activity only; registration into it happens between the two replaceNotifier
     * calls in onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Private here; only the onEvent overrides below post to it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted runnables reach the superclass event handlers.
    static void access$2400(NativeLoginActivity_ activity_, ErrorMessage message) {
        activity_.super$onEvent(message);
    }

    static void access$2700(NativeLoginActivity_ activity_, MissionsEvent event) {
        activity_.super$onEvent(event);
    }

    static void access$3200(NativeLoginActivity_ activity_, RefreshAccessTokenEvent event) {
        activity_.super$onEvent(event);
    }

    static void access$3300(NativeLoginActivity_ activity_, RegisterEvent event) {
        activity_.super$onEvent(event);
    }

    static void access$3400(NativeLoginActivity_ activity_, DiabetesProfile profile) {
        activity_.super$onEvent(profile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initData(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView; the overrides fire onViewChangedNotifier_ directly, so
        // onViewChanged still runs.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_native_login);
    }

    private void initData(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = TybApplication_.getInstance();
        this.dataStore = SnappyCache.getInstance(this);
        this.apiService = ApiClient.getInstance_(this);
        // Last step, after the three collaborators are in place.
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the content is set, so the view lookups in onViewChanged find the inflated
        // layout.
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
        // Only below API level 5: the back key (code 4) on its first press is routed to
        // onBackPressed, and the key still goes to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id absent from the layout leaves its field null.
        registerLink = (TextView) hasViews.findViewById(R.id.txtRegistNew);
        emailOrPhone = ((FormEditText) hasViews.findViewById(R.id.input_email_or_phone));
        forgotPwd = ((TextView) hasViews.findViewById(R.id.forgot_pwd));
        password = ((FormEditText) hasViews.findViewById(R.id.input_pwd));
        loginButton = ((Button) hasViews.findViewById(R.id.login_btn));
        View view_forgotPwd = hasViews.findViewById(R.id.forgot_pwd);
        // Each listener is attached only when its view is present.
        if (view_forgotPwd!= null) {
            view_forgotPwd.setOnClickListener(new NativeLoginForgotPwdClickListener(this));
        }
        View view_loginButton = hasViews.findViewById(R.id.login_btn);
        if (view_loginButton != null) {
            view_loginButton.setOnClickListener(new NativeLoginLoginClickListener(this));
        }
        View view_registerLink = hasViews.findViewById(R.id.txtRegistNew);
        if (view_registerLink != null) {
            view_registerLink.setOnClickListener(new NativeLoginRegisterClickListener(this));
        }
        // Called once the fields and listeners are set.
        afterViews();
    }

    @Override
    public void onEvent(RefreshAccessTokenEvent refreshAccessTokenEvent) {
        handler.post(new NativeLoginRefreshTokenRunnable(this, refreshAccessTokenEvent));
    }

    @Override
    public void onEvent(ErrorMessage errorMessage) {
        handler.post(new NativeLoginErrorRunnable(this, errorMessage));
    }

    @Override
    public void onEvent(DiabetesProfile diabetesProfile) {
        // Posting separates the caller's thread from the routing and startActivity work done in
        // the superclass handler.
        handler.post(new NativeLoginDiabetesProfileRunnable(this, diabetesProfile));
    }

    @Override
    public void onEvent(RegisterEvent registerEvent) {
        handler.post(new NativeLoginRegisterRunnable(this, registerEvent));
    }

	@Override
	public void onEvent(MissionsEvent missionsEvent) {
		// The missions event is posted even while this activity is finishing; the superclass
		// checks isFinishing when it runs.
		handler.post(new NativeLoginMissionsRunnable(this, missionsEvent));
	}

    /**
     * Bridges that the static access methods use to call the superclass handlers past the
     * overrides here.
     */
    private void super$onEvent(ErrorMessage message) {
        super.onEvent(message);
    }

    private void super$onEvent(MissionsEvent event) {
        super.onEvent(event);
    }

    private void super$onEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private void super$onEvent(RegisterEvent event) {
        super.onEvent(event);
    }

    private void super$onEvent(DiabetesProfile profile) {
        super.onEvent(profile);
    }
}
