/*
 * Wires ResetPwdActivity at creation. Before the superclass onCreate it loads the title string
 * into titleText and fills the service fields. setContentView then notifies onViewChanged, which
 * binds the title, the two password fields and the finish button, hooks the button to
 * submitNewPassword and calls afterViews. The three onEvent overrides push their events onto the
 * main thread before the superclass handles them, including the String event that reports a
 * successful reset.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResetPwdActivity_
    extends ResetPwdActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while init_ registers with it and super.onCreate
        // runs, then restores the previous one.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_reset_pwd);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loaded here so titleText is set before super.onCreate runs and before any view is bound;
        // setupViews writes it into the title view.
        titleText = getResources().getString(R.string.title_rest_pwd);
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
        // On SDK below 5, a first, non-repeated back press goes to onBackPressed, then still
        // reaches super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names differ from the layout ids: title, finish_btn, input_new_pwd and
        // input_confirm_pwd are mapped by hand here.
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        finishButton = ((Button) hasViews.findViewById(R.id.finish_btn));
        newPwdInput = ((EditText) hasViews.findViewById(R.id.input_new_pwd));
        confirmPwdInput = ((EditText) hasViews.findViewById(R.id.input_confirm_pwd));
        {
            View view = hasViews.findViewById(R.id.finish_btn);
            if (view!= null) {
                // The click listener is attached only when the layout contains finish_btn; each
                // tap runs the full validation in submitNewPassword.
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ((ResetPwdActivity_) ResetPwdActivity_.this).submitNewPassword();
                    }
                }
                );
            }
        }
        // Called once every field and the button listener are in place.
        afterViews();
    }

    /**
     * Main-looper handler that all three onEvent overrides post to.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onEvent(final ErrorMessage message) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                ResetPwdActivity_.super.onEvent(message);
            }
        }
        );
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                ResetPwdActivity_.super.onEvent(event);
            }
        }
        );
    }

    @Override
    public void onEvent(final String pwd) {
        // Posting here is what moves the success handling, which starts another activity and
        // finishes this one, onto the main thread.
        handler.post(new Runnable() {


            @Override
            public void run() {
                ResetPwdActivity_.super.onEvent(pwd);
            }
        }
        );
    }

    // Lets the tasks posted to the main thread reach the superclass handlers.
    static void handleError(ResetPwdActivity_ activity, ErrorMessage event) {
        activity.callSuperOnEvent(event);
    }

    static void handleText(ResetPwdActivity_ activity, String event) {
        activity.callSuperOnEvent(event);
    }

    static void handleTokenRefresh(ResetPwdActivity_ activity, RefreshAccessTokenEvent event) {
        activity.callSuperOnEvent(event);
    }

    private void callSuperOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    /**
     * Calls the superclass handler directly on the current thread, skipping the main-thread post.
     */
    private void callSuperOnEvent(String event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }
}
