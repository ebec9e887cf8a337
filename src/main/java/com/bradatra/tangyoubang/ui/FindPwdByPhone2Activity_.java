/*
 * Wires the second phone-reset step to activity_regist_2 and moves its event handlers and
 * countdown updates onto the main thread. onCreate installs this instance's OnViewChangedNotifier
 * around init_ and super.onCreate, restores the previous notifier, then sets the layout. Each
 * setContentView override fires onViewChanged, which binds six view fields and three click
 * listeners and then calls afterViews. Each onEvent override, and the updateCountdown override,
 * only posts a runnable to handler_. The static access$ bridges lead to private super$ methods
 * that call the superclass versions.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindPwdByPhone2Activity_
    extends FindPwdByPhone2Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Private to this instance; it collects listeners registered during init_ and is fired by each
     * setContentView override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so all posted handlers and countdown updates touch views only from
     * the main thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, kept here so it can be
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView, so only registrations made during init_ and
        // super.onCreate land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, which calls afterViews, and this happens only after init_ has set
        // every service field.
        setContentView(R.layout.activity_regist_2);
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
        // Fired after super.setContentView so lookups in onViewChanged see the new view tree.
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
        // Below SDK 5, the first back press (repeat count 0) calls onBackPressed; the key is still
        // passed to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; the superclass uses getCodeButton and codeInput
        // without null checks.
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        codeInput = ((EditText) hasViews.findViewById(R.id.input_code));
        nextButton = ((Button) hasViews.findViewById(R.id.next_step_btn));
        phoneText = ((TextView) hasViews.findViewById(R.id.regist_phone));
        backImage = ((ImageView) hasViews.findViewById(R.id.left_part));
        getCodeButton = ((Button) hasViews.findViewById(R.id.get_code_btn));
        {
            // Each listener is attached only when the view exists in the layout.
            View view = hasViews.findViewById(R.id.left_part);
            if (view!= null) {
                view.setOnClickListener(new FindPwdByPhone2BackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.next_step_btn);
            if (view!= null) {
                view.setOnClickListener(new FindPwdByPhone2NextClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.get_code_btn);
            if (view!= null) {
                view.setOnClickListener(new FindPwdByPhone2ResendClickListener(this));
            }
        }
        // Runs once all fields and listeners are set.
        afterViews();
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        // Posting defers the handler to the main thread and returns at once.
        handler_.post(new FindPwdByPhone2RefreshTokenRunnable(this, event));
    }

    @Override
    public void onEvent(final ErrorMessage event) {
        handler_.post(new FindPwdByPhone2ErrorRunnable(this, event));
    }

    @Override
    public void onEvent(final ResultStatus event) {
        // The superclass handler for ResultStatus has an empty body, so the posted task ends
        // without visible effect.
        handler_.post(new FindPwdByPhone2StatusRunnable(this, event));
    }

    @Override
    public void updateCountdown(final int i) {
        // Whatever thread calls updateCountdown, the button text change runs on the main thread.
        handler_.post(new FindPwdByPhone2IntRunnable(this, i));
    }

    @Override
    public void onEvent(final Integer event) {
        // The superclass handler restarts the timer, and that too runs on the main thread.
        handler_.post(new FindPwdByPhone2IntegerRunnable(this, event));
    }

    @Override
    public void onEvent(final String event) {
        handler_.post(new FindPwdByPhone2StringRunnable(this, event));
    }

    // Accessors used by the posted tasks to reach the superclass handlers
    static void access$2400(FindPwdByPhone2Activity_ activity_, int p0) {
        // Static and non-private so code outside this class can reach the private bridge.
        activity_.super$updateCountdown(p0);
    }

    static void access$2700(FindPwdByPhone2Activity_ activity_, ErrorMessage p0) {
        activity_.super$onEvent(p0);
    }

    static void access$3200(FindPwdByPhone2Activity_ activity_, RefreshAccessTokenEvent p0) {
        activity_.super$onEvent(p0);
    }

    static void access$3300(FindPwdByPhone2Activity_ activity_, ResultStatus p0) {
        activity_.super$onEvent(p0);
    }

    static void access$3400(FindPwdByPhone2Activity_ activity_, Integer p0) {
        activity_.super$onEvent(p0);
    }

    static void access$3500(FindPwdByPhone2Activity_ activity_, String p0) {
        activity_.super$onEvent(p0);
    }

    private void super$updateCountdown(int p0) {
        // Calls the superclass version directly; calling this.updateCountdown would post again
        // without end.
        super.updateCountdown(p0);
    }

    private void super$onEvent(ErrorMessage p0) {
        super.onEvent(p0);
    }

    private void super$onEvent(RefreshAccessTokenEvent p0) {
        super.onEvent(p0);
    }

    private void super$onEvent(ResultStatus p0) {
        super.onEvent(p0);
    }

    private void super$onEvent(Integer p0) {
        // Direct super call, so the event is handled once and not reposted.
        super.onEvent(p0);
    }

    private void super$onEvent(String p0) {
        super.onEvent(p0);
    }

}
