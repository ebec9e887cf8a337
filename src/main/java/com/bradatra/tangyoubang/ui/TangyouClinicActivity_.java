/*
 * Supplies TangyouClinicActivity with its services and views and moves its event handling onto the
 * main thread. onCreate installs its own OnViewChangedNotifier while injectServices registers this
 * activity and the parent's onCreate runs, restores the previous notifier, then sets the layout.
 * Every setContentView override notifies, so onViewChanged binds each view field and calls
 * afterViews. Each onEvent override only posts a task to a main-looper Handler, while the private
 * superOnEvent wrappers, reachable through the static callSuperOnEvent methods, run the parent's
 * handlers.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.model.QuestionAnswerEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TangyouClinicActivity_ extends TangyouClinicActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	/**
	 * Bound to the main looper, so posted tasks run on the UI thread whichever thread delivered
	 * the event.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	static void callSuperOnEvent(TangyouClinicActivity_ activity, ErrorMessage message) {
		activity.superOnEvent(message);
	}

	static void callSuperOnEvent(TangyouClinicActivity_ activity, QuestionAnswerEvent event) {
		activity.superOnEvent(event);
	}

	static void callSuperOnEvent(TangyouClinicActivity_ activity, RefreshAccessTokenEvent event) {
		activity.superOnEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The registration inside injectServices goes to the notifier installed at that moment, so
		// the swap must come first and be undone only after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		injectServices(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Triggers onViewChanged through the notifier, which fills the view fields before
		// afterViews.
		setContentView(R.layout.activity_tangyou_clinic);
	}

	private void injectServices(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		app = TybApplication_.getInstance();
		dataStore = SnappyCache.getInstance(this);
		apiService = ApiClient.getInstance_(this);
		// app, dataStore and apiService are all set before initServices runs.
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
		// An id missing from the layout leaves the matching field null.
		leftPart = (ImageView) hasViews.findViewById(R.id.left_part);
		titleView = (TextView) hasViews.findViewById(R.id.title);
		askExpertButton = (Button) hasViews.findViewById(R.id.btnAskExpert);
		myQuestionButton = (Button) hasViews.findViewById(R.id.btnMyQuestion);
		errorView = (LinearLayout) hasViews.findViewById(R.id.error_view);
		rightPart = (ImageView) hasViews.findViewById(R.id.right_part);
		listView = (Pull2RefreshListView) hasViews.findViewById(R.id.listView);
		afterViews();
	}

	@Override
	public void onEvent(RefreshAccessTokenEvent event) {
		// Posting returns at once; the handling runs later on the main thread.
		handler.post(new TangyouClinicRefreshTokenTask(this, event));
	}

	@Override
	public void onEvent(ErrorMessage existedMessage) {
		handler.post(new TangyouClinicErrorPost(this, existedMessage));
	}

	@Override
	public void onEvent(QuestionAnswerEvent event) {
		handler.post(new TangyouClinicAnswerTask(this, event));
	}

	/**
	 * These bypass the posting overrides above; calling onEvent from a posted task would only post
	 * it again.
	 */
	private void superOnEvent(ErrorMessage message) {
		super.onEvent(message);
	}

	private void superOnEvent(QuestionAnswerEvent event) {
		super.onEvent(event);
	}

	private void superOnEvent(RefreshAccessTokenEvent event) {
		super.onEvent(event);
	}

}
