/*
 * Extends AccusedSugarResultActivity to fill its service fields, bind its view fields and run its
 * event handlers on the main thread. onCreate makes viewChangedNotifier current while init_
 * registers this activity and assigns app, apiService and dataStore, then restores the previous
 * notifier and sets the layout. Each setContentView override notifies the listener, so
 * onViewChanged looks up the views, attaches click listeners and calls afterViews. Each onEvent
 * override posts a task to the main-looper handler, and the private super$onEvent bridges let
 * those tasks reach the parent's handlers.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.AccusedSugarResultEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccusedSugarResultActivity_ extends
		AccusedSugarResultActivity implements HasViews,
		OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so posted event tasks run on the UI thread whichever thread called
	 * onEvent.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	// Accessors used by the posted tasks to reach the superclass handlers
	static void access$2700(AccusedSugarResultActivity_ activity_, ErrorMessage message) {
		activity_.super$onEvent(message);
	}

	static void access$3200(AccusedSugarResultActivity_ activity_, AccusedSugarResultEvent event) {
		activity_.super$onEvent(event);
	}

	static void access$3300(AccusedSugarResultActivity_ activity_, RefreshAccessTokenEvent event) {
		activity_.super$onEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// While this notifier is current, registerOnViewChangedListener in init_ adds to it; the
		// old notifier is restored right after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier);
		// init_ runs before super.onCreate, so app, apiService and dataStore are already set when
		// the parent's onCreate executes.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout here triggers onViewChanged through the override below, so the view
		// fields are null until this call returns.
		setContentView(R.layout.activity_accused_sugar_result);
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
		// On SDK versions below 5, a first back press is routed to onBackPressed by hand; the key
		// still goes on to super.onKeyDown.
		if (SdkVersionHelper.getSdkInt() < 5
				&& keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		rightPart = (ImageView) hasViews.findViewById(R.id.right_part);
		errorView = (LinearLayout) hasViews.findViewById(R.id.error_view);
		leftPart = (ImageView) hasViews.findViewById(R.id.left_part);
		titleView = (TextView) hasViews.findViewById(R.id.title);
		refreshListView = (Pull2RefreshListView) hasViews
				.findViewById(R.id.refresh_list_view);
		// Listeners are attached only when the layout contains the view, since findViewById
		// returns null otherwise.
		View view_left_part = hasViews.findViewById(R.id.left_part);
		if (view_left_part != null) {
			view_left_part
					.setOnClickListener(new AccusedSugarResultActivityClickListener(
							this));
		}
		AdapterView refresh_list_view = (AdapterView) hasViews.findViewById(R.id.refresh_list_view);
		if (refresh_list_view != null) {
			refresh_list_view.setOnItemClickListener(new AccusedSugarResultItemClickListener(this));
		}
		// Runs last, after every view field above has been assigned.
		afterViews();
	}

	@Override
	public void onEvent(final RefreshAccessTokenEvent inEvent) {
		// Posting defers the parent's handler to a later main-thread turn instead of running it on
		// the caller's thread.
		handler.post(new AccusedSugarResultRefreshTokenTask(this, inEvent));
	}

	@Override
	public void onEvent(final ErrorMessage inEvent) {
		handler.post(new AccusedSugarResultErrorPost(this, inEvent));
	}

	@Override
	public void onEvent(final AccusedSugarResultEvent inEvent) {
		handler.post(new AccusedSugarResultRunnable(this, inEvent));
	}

	/**
	 * Calls the parent's implementation directly; calling onEvent here would reach this class's
	 * override and post the event again.
	 */
	private void super$onEvent(ErrorMessage p0) {
		super.onEvent(p0);
	}

	private void super$onEvent(AccusedSugarResultEvent p0) {
		super.onEvent(p0);
	}

	private void super$onEvent(RefreshAccessTokenEvent p0) {
		super.onEvent(p0);
	}

}
