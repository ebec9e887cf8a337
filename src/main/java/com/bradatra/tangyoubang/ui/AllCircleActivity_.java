/*
 * Extends AllCircleActivity to fill its service fields, bind its four view fields and deliver its
 * events on the main thread. The notifier is made current only around init_ and super.onCreate,
 * and setting the layout afterwards calls onViewChanged, which assigns the fields and then calls
 * afterViews. No click listeners are attached here because the parent sets its own in setupViews.
 * Each of the four onEvent overrides posts a task to the main-looper handler, and the
 * super$onEvent bridges give those tasks the parent's handlers.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.CircleListEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllCircleActivity_ extends AllCircleActivity implements
		HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
	/**
	 * Posting through this handler moves every event handler onto the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	// Accessors used by the posted tasks to reach the superclass handlers
	static void access$2700(AllCircleActivity_ activity_, ErrorMessage message) {
		activity_.super$onEvent(message);
	}

	static void access$3200(AllCircleActivity_ activity_, CircleListEvent event) {
		activity_.super$onEvent(event);
	}

	static void access$3300(AllCircleActivity_ activity_, RefreshAccessTokenEvent event) {
		activity_.super$onEvent(event);
	}

	static void access$3400(AllCircleActivity_ activity_, ResultStatus status) {
		activity_.super$onEvent(status);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration in init_ goes to viewChangedNotifier only while it is current; the earlier
		// notifier is put back after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_all_circle);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		app = TybApplication_.getInstance();
		dataStore = SnappyCache.getInstance(this);
		apiService = ApiClient.getInstance_(this);
		// initServices is called only after app, dataStore and apiService have been assigned.
		initServices();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every setContentView variant notifies, so the view fields are looked up again whenever
		// the content view is replaced.
		viewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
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
		// Below SDK 5, a non-repeated back key press calls onBackPressed before the normal key
		// handling.
		if (SdkVersionHelper.getSdkInt() < 5
				&& keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		errorView = (LinearLayout) hasViews.findViewById(R.id.error_view);
		titleView = (TextView) hasViews.findViewById(R.id.title);
		leftPart = (ImageView) hasViews.findViewById(R.id.left_part);
		listView = (Pull2RefreshListView) hasViews.findViewById(R.id.listView);
		// Runs after all four fields are set, so code reached from it can use them.
		afterViews();
	}

	@Override
	public void onEvent(final ErrorMessage inEvent) {
		handler.post(new AllCircleErrorRunnable(this, inEvent));
	}

	@Override
	public void onEvent(final RefreshAccessTokenEvent inEvent) {
		handler.post(new AllCircleRefreshTokenTask(this, inEvent));
	}

	@Override
	public void onEvent(final ResultStatus inEvent) {
		// ResultStatus, the join/leave answer, is deferred to the main thread just like the list
		// and error events.
		handler.post(new AllCircleResultStatusTask(this, inEvent));
	}

	@Override
	public void onEvent(final CircleListEvent inEvent) {
		handler.post(new AllCircleListEventTask(this, inEvent));
	}

	private void super$onEvent(ErrorMessage p0) {
		super.onEvent(p0);
	}

	private void super$onEvent(CircleListEvent p0) {
		super.onEvent(p0);
	}

	private void super$onEvent(RefreshAccessTokenEvent p0) {
		super.onEvent(p0);
	}

	/**
	 * Bypasses the posting override above, so the parent's status handler runs instead of
	 * reposting.
	 */
	private void super$onEvent(ResultStatus p0) {
		super.onEvent(p0);
	}

}
