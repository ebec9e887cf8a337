/*
 * Supplies WebViewActivity with its dependencies, binds its views and defers its two event
 * handlers to the main thread. onCreate makes this notifier current, so init_ registers the
 * activity as a listener and fills the application, cache and API fields. The superclass onCreate
 * runs next, then the previous notifier is restored and the layout is set. Setting the layout
 * fires onViewChanged, which looks up the web view, title and back button, attaches the click
 * listener and calls afterViews. Each onEvent posts a task, and dispatchToSuper reaches the
 * inherited handlers through private superOnEvent bridges.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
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

public final class WebViewActivity_ extends WebViewActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	// Lets the posted runnables reach the superclass event handlers.
	static void dispatchToSuper(WebViewActivity_ activity, ErrorMessage errMsg) {
		activity.superOnEvent(errMsg);
	}

	static void dispatchToSuper(WebViewActivity_ activity, RefreshAccessTokenEvent loginEvent) {
		activity.superOnEvent(loginEvent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping the notifier in before init_ is what makes its registerOnViewChangedListener
		// call attach to this activity's notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_webview);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		app = TybApplication_.getInstance();
		dataStore = SnappyCache.getInstance(this);
		apiService = ApiClient.getInstance_(this);
		initServices();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewChangedNotifier_.notifyViewChanged(this);
	}
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Below SDK level 5 the framework does not call onBackPressed, so a first back press calls
        // it here before normal key handling.
        if ((SdkVersionHelper.getSdkInt() < 5)
        		&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public void onViewChanged(HasViews hasViews) {
		// findViewById returns null for any id missing from the layout, so these fields can be
		// null when afterViews runs.
		webView = ((WebView) hasViews.findViewById(R.id.WebView));
		titleView = ((TextView) hasViews.findViewById(R.id.title));
		backView = ((ImageView) hasViews.findViewById(R.id.left_part));
		{
			View view = hasViews.findViewById(R.id.left_part);
			// The listener is attached only if left_part exists in the current layout.
			if (view != null) {
				view.setOnClickListener(new WebViewActivityClickListener(this ));
			}
		}
		afterViews();
	}

	/**
	 * Tasks posted here run on the UI thread in the order they were posted.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onEvent(ErrorMessage errMsg) {
		uiHandler.post(new WebViewErrorRunnable(this, errMsg));
	}

	@Override
	public void onEvent(RefreshAccessTokenEvent loginEvent) {
		uiHandler.post(new WebViewTokenRefreshRunnable(this, loginEvent));
	}

	private void superOnEvent(ErrorMessage errMsg) {
		super.onEvent(errMsg);
	}

	private void superOnEvent(RefreshAccessTokenEvent loginEvent) {
		super.onEvent(loginEvent);
	}

}
