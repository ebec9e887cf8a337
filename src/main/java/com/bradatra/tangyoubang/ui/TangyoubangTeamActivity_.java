/*
 * Supplies TangyoubangTeamActivity with its services, views and click wiring and moves its event
 * handling onto the main thread. onCreate installs its own OnViewChangedNotifier while
 * injectServices registers this activity and the parent's onCreate runs, restores the old
 * notifier, and sets the layout. Each setContentView override then notifies, so onViewChanged
 * binds the fields, attaches the back-button and list-item listeners, and calls afterViews. Every
 * onEvent override posts a task to a main-looper Handler, while the private superOnEvent wrappers,
 * reachable through the static callSuperOnEvent methods, run the parent's handlers.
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
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.model.NotificationsEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TangyoubangTeamActivity_ extends TangyoubangTeamActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	/**
	 * Main-looper handler, so posted event tasks run on the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	static void callSuperOnEvent(TangyoubangTeamActivity_ activity, ErrorMessage message) {
		activity.superOnEvent(message);
	}

	static void callSuperOnEvent(TangyoubangTeamActivity_ activity, NotificationsEvent event) {
		activity.superOnEvent(event);
	}

	static void callSuperOnEvent(TangyoubangTeamActivity_ activity, RefreshAccessTokenEvent event) {
		activity.superOnEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// injectServices registers with the notifier current at that moment, so the swap must
		// precede it and be undone only after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		injectServices(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_tangyoubang_team);
	}

	private void injectServices(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		app = TybApplication_.getInstance();
		apiService = ApiClient.getInstance_(this);
		dataStore = SnappyCache.getInstance(this);
		// app, apiService and dataStore are set before initServices runs.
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

	/**
	 * Below SDK 5, KeyEvent.KEYCODE_BACK has to be handled by the Activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		errorView = (LinearLayout) hasViews.findViewById(R.id.error_view);
		titleView = (TextView) hasViews.findViewById(R.id.title);
		rightPart = (ImageView) hasViews.findViewById(R.id.right_part);
		listView = (Pull2RefreshListView) hasViews.findViewById(R.id.refresh_list_view);
		leftPart = (ImageView) hasViews.findViewById(R.id.left_part);
		// The back button is looked up again as a plain View; a layout without it skips the
		// listener instead of throwing.
		View leftPartView = hasViews.findViewById(R.id.left_part);
		if (leftPartView != null) {
			leftPartView.setOnClickListener(new TangyoubangTeamButtonListener(this));
		}
		// Item clicks go through TangyoubangTeamItemClickListener; as with the back button, a
		// missing list skips the wiring.
		AdapterView<?> refreshListView = (AdapterView<?>) hasViews.findViewById(R.id.refresh_list_view);
		if (refreshListView != null) {
			refreshListView.setOnItemClickListener(new TangyoubangTeamItemClickListener(this));
		}
		// afterViews runs only once every view field and listener above is in place.
		afterViews();
	}

	@Override
	public void onEvent(RefreshAccessTokenEvent event) {
		handler.post(new TangyoubangTeamRefreshTokenTask(this, event));
	}

	@Override
	public void onEvent(ErrorMessage existedMessage) {
		handler.post(new TangyoubangTeamErrorPost(this, existedMessage));
	}

	@Override
	public void onEvent(NotificationsEvent event) {
		// Posting returns at once; the handling runs later on the main thread.
		handler.post(new TangyoubangTeamNotificationsTask(this, event));
	}

	/**
	 * These skip the posting overrides; calling onEvent from a posted task would post it again.
	 */
	private void superOnEvent(ErrorMessage message) {
		super.onEvent(message);
	}

	private void superOnEvent(NotificationsEvent event) {
		super.onEvent(event);
	}

	private void superOnEvent(RefreshAccessTokenEvent event) {
		super.onEvent(event);
	}

}
