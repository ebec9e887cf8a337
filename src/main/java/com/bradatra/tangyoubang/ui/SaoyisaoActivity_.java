/*
 * Wires SaoyisaoActivity at creation. init_ fills app, apiService and dataStore and calls
 * initServices before the superclass onCreate. setContentView then triggers onViewChanged, which
 * maps sixteen layout ids onto the view fields, routes the two tab headers and the enter button to
 * clickedView and the back image to onBackClick, and finally calls afterViews. The two onEvent
 * overrides re-post token-refresh and error events to the main thread before the superclass
 * handles them.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.zxing.FinderView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SaoyisaoActivity_
    extends SaoyisaoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this notifier current only while init_ registers the activity and super.onCreate
        // runs.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Triggers onViewChanged through the overridden setContentView, after the services are in
        // place.
        setContentView(R.layout.activity_qr_code);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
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
        // On SDK below 5, a first, non-repeated back press goes to onBackPressed and then still
        // reaches super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Layout ids and field names differ, for example img_line1 is scanLine and et_InputNumber
        // is inputNumber; renaming an id means updating this mapping.
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        inputLine = ((ImageView) hasViews.findViewById(R.id.img_line2));
        scanTitleText = ((TextView) hasViews.findViewById(R.id.text_saoyisao));
        scanLine = ((ImageView) hasViews.findViewById(R.id.img_line1));
        titleLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_title));
        inputContent = ((LinearLayout) hasViews.findViewById(R.id.ll_inputnumber_content));
        scanContent = ((FrameLayout) hasViews.findViewById(R.id.saoyisaocontent));
        inputTitleLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_inputnumbertitle));
        scanTitleLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_saoyisaotitle));
        inputNumber = ((EditText) hasViews.findViewById(R.id.et_InputNumber));
        surfaceView = ((SurfaceView) hasViews.findViewById(R.id.surface_view));
        enterHospitalButton = ((Button) hasViews.findViewById(R.id.btn_EnterHospital));
        scanFrame = ((FrameLayout) hasViews.findViewById(R.id.fml_saoyisao));
        finderView = ((FinderView) hasViews.findViewById(R.id.finder_view));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        inputTitleText = ((TextView) hasViews.findViewById(R.id.text_inputnumber));
        {
            // These three listeners all call clickedView with the tapped view, which then switches
            // on its id.
            View view = hasViews.findViewById(R.id.ll_saoyisaotitle);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ((SaoyisaoActivity_) SaoyisaoActivity_.this).clickedView(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_inputnumbertitle);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ((SaoyisaoActivity_) SaoyisaoActivity_.this).clickedView(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_EnterHospital);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ((SaoyisaoActivity_) SaoyisaoActivity_.this).clickedView(view);
                    }
                }
                );
            }
        }
        {
            // The back image calls onBackClick, which finishes with the push-left animation.
            View view = hasViews.findViewById(R.id.left_part);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ((SaoyisaoActivity_) SaoyisaoActivity_.this).onBackClick();
                    }
                }
                );
            }
        }
        // Called once every view and listener is bound.
        afterViews();
    }

    /**
     * Separate from the inherited handler field, which setupViews assigns; this one is always
     * bound to the main looper.
     */
    private Handler handler2 = new Handler(Looper.getMainLooper());

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        // Posting defers the superclass handler to the UI thread, whatever thread delivered the
        // event.
        handler2 .post(new Runnable() {


            @Override
            public void run() {
                SaoyisaoActivity_.super.onEvent(event);
            }
        }
        );
    }

    @Override
    public void onEvent(final ErrorMessage message) {
        handler2 .post(new Runnable() {


            @Override
            public void run() {
                SaoyisaoActivity_.super.onEvent(message);
            }
        }
        );
    }

    // Lets the tasks posted to the main thread reach the superclass handlers.
    static void handleError(SaoyisaoActivity_ activity, ErrorMessage event) {
        activity.callSuperOnEvent(event);
    }

    static void handleTokenRefresh(SaoyisaoActivity_ activity, RefreshAccessTokenEvent event) {
        activity.callSuperOnEvent(event);
    }

    /**
     * Calls the superclass handler directly on the current thread, without the post.
     */
    private void callSuperOnEvent(ErrorMessage event) {
        super.onEvent(event);
    }

    private void callSuperOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }
}
