/*
 * Concrete activity that prepares TangniaobinTypeActivity before and after its layout exists.
 * Before super.onCreate, bindDependencies loads the ten string fields from Resources, assigns app,
 * dataStore and apiService, and requests the window features. Afterwards, setContentView inflates
 * the dialog layout and notifies changeNotifier. onViewChanged then binds eleven views and the
 * close click listener before calling afterViews. Error and token-refresh events are re-posted to
 * a main-looper Handler, so the inherited handlers run on the UI thread.
 */
package com.bradatra.tangyoubang.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

public final class TangniaobinTypeActivity_ extends TangniaobinTypeActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier changeNotifier = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap surrounds bindDependencies, so the listener registered there attaches
        // to this instance's changeNotifier. The previous notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(changeNotifier);
        bindDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_detail_dialog);
    }

    private void bindDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading the strings here, before the layout is inflated, means every text field holds
        // its resource before onViewChanged and afterViews run.
        Resources resources = this.getResources();
        subtitleIIText = resources.getString(R.string.diabetes_subtitle_II);
        subtitleIIIText = resources.getString(R.string.diabetes_subtitle_III);
        typeEasyText = resources.getString(R.string.tangniaobin_type_easy);
        descriptionIIIText = resources.getString(R.string.diabetes_description_III);
        typeIIText = resources.getString(R.string.tangniaobin_type_II);
        descriptionIText = resources.getString(R.string.diabetes_description_I);
        specText = resources.getString(R.string.tangniaobin_spec);
        descriptionIIText = resources.getString(R.string.diabetes_description_II);
        typeIText = resources.getString(R.string.tangniaobin_type_I);
        subtitleIText = resources.getString(R.string.diabetes_subtitle_I);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        // Feature ids 1 and 5 are Window.FEATURE_NO_TITLE and
        // Window.FEATURE_INDETERMINATE_PROGRESS, matching the class's @WindowFeature annotation.
        // Android accepts requestWindowFeature only before content is set, so these calls must
        // stay ahead of setContentView.
        requestWindowFeature(1);
        requestWindowFeature(5);
        initServices();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Firing after super.setContentView lets onViewChanged find the freshly inflated views.
        changeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        changeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        changeNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK. Only below SDK 5 is a first, non-repeated press sent
        // to onBackPressed; the superclass still receives every key event.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All eleven text and image fields are reassigned from the current content view each time
        // the view changes.
        titleView = (TextView) hasViews.findViewById(R.id.title);
        closeImage = (ImageView) hasViews.findViewById(R.id.close_img);
        typeIITitleView = (TextView) hasViews.findViewById(R.id.type_II_title);
        typeITitleView = (TextView) hasViews.findViewById(R.id.type_I_title);
        typeIIIView = (TextView) hasViews.findViewById(R.id.type_III);
        typeIContentView = (TextView) hasViews.findViewById(R.id.type_I_content);
        typeIIIContentView = (TextView) hasViews.findViewById(R.id.type_III_content);
        typeIIContentView = (TextView) hasViews.findViewById(R.id.type_II_content);
        typeIIView = (TextView) hasViews.findViewById(R.id.type_II);
        typeIIITitleView = (TextView) hasViews.findViewById(R.id.type_III_title);
        typeIView = (TextView) hasViews.findViewById(R.id.type_I);
        {
            // Only the close image gets a listener. If the layout has no close_img, the null check
            // leaves it unset.
            View view = hasViews.findViewById(R.id.close_img);
            if (view != null) {
                view.setOnClickListener(new TangniaobinTypeClickListener(this));
            }
        }
        // Called last, so every field and the close listener are ready before afterViews runs.
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage m) {
        // Posting to the main-looper handler makes the inherited error handling run on the UI
        // thread, after this call has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                TangniaobinTypeActivity_.super.onEvent(m);
            }
        });
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent m) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TangniaobinTypeActivity_.super.onEvent(m);
            }
        });
    }

    // Called by the tasks posted to the main thread; they run the superclass handlers.
    void handleError(ErrorMessage event) {
        super.onEvent(event);
    }

    void handleRefreshToken(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }
}
