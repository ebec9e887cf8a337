/*
 * Subclass of CreateInfoActivity that loads its two tip strings, assigns its services, binds the
 * form's views and wires the next-step button. onCreate swaps in its own OnViewChangedNotifier
 * around init_ and super.onCreate. Setting the layout then triggers onViewChanged, which binds the
 * name field, radio group, six radio buttons and the button before calling afterViews.
 * ErrorMessage and RefreshAccessTokenEvent handling is posted to a main-looper Handler and reaches
 * the superclass through callSuperOnEvent and superOnEvent; onEvent(Patient) is not overridden
 * here.
 */
package com.bradatra.tangyoubang.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.ui.view.MyRadioGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateInfoActivity_ extends CreateInfoActivity
    implements HasViews, OnViewChangedListener
{

    // Entry points for the posted tasks to run the superclass event handlers
    static void callSuperOnEvent(CreateInfoActivity_ activity, ErrorMessage error) {
        activity.superOnEvent(error);
    }

    static void callSuperOnEvent(CreateInfoActivity_ activity, RefreshAccessTokenEvent event) {
        activity.superOnEvent(event);
    }

    public CreateInfoActivity_() {
        // Tasks posted to this main-looper handler run on the UI thread, whichever thread
        // delivered the event.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current while init_ registers this activity as a listener. It is
        // restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_create_info);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // Both tip strings are read before super.onCreate, so they are ready for the toasts in
        // onNextStepClick.
        patientNameTip = resources_.getString(R.string.please_input_patient_name);
        relationTip = resources_.getString(R.string.select_relationship_with_patient);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first press of key code 4, KEYCODE_BACK, calls onBackPressed. The
        // key event is still passed to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nextStepButton = ((Button) hasViews.findViewById(R.id.next_step_btn));
        childButton = ((RadioButton) hasViews.findViewById(R.id.child));
        selfButton = ((RadioButton) hasViews.findViewById(R.id.self));
        spouseButton = ((RadioButton) hasViews.findViewById(R.id.spouse));
        otherButton = ((RadioButton) hasViews.findViewById(R.id.other));
        // The name field is bound to the id input_patient_name and the radio group to group. These
        // ids differ from the field names, so a layout change has to keep these ids.
        patientNameInput = ((EditText) hasViews.findViewById(R.id.input_patient_name));
        relationGroup = ((MyRadioGroup) hasViews.findViewById(R.id.group));
        parentButton = ((RadioButton) hasViews.findViewById(R.id.parent));
        friendButton = ((RadioButton) hasViews.findViewById(R.id.friend));
        // The click listener is attached only when the button exists. If the id is missing, the
        // next step has no handler.
        View view = hasViews.findViewById(R.id.next_step_btn);
        if (view!= null) {
            view.setOnClickListener(new CreateInfoClickListener(this));
        }
        afterViews();
    }

    @Override
    public void onEvent(RefreshAccessTokenEvent event) {
        handler.post(new CreateInfoRefreshTokenTask(this, event));
    }

    @Override
    public void onEvent(ErrorMessage error) {
        handler.post(new CreateInfoErrorTask(this, error));
    }

    private void superOnEvent(ErrorMessage error) {
        super.onEvent(error);
    }

    private void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private Handler handler;

}
