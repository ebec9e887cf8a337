/*
 * Wires MoreFragment into its lifecycle. onCreate fills app, settingsStore and dataService and
 * sets up the event bus. onCreateView supplies the more layout. onViewCreated triggers
 * onViewChanged, which binds the ten views and then calls setUpViews. Both onEvent overrides post
 * the event to a main-looper Handler so the base handlers run on the UI thread.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreFragment_ extends MoreFragment implements HasViews, OnViewChangedListener {

	/**
	 * Collects this fragment as a view listener during onCreate. Notifying it later calls
	 * onViewChanged.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so each posted Runnable runs on the UI thread whatever thread
	 * delivers the event.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private View view_;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This fragment's notifier is current only while setUp and the base onCreate run, so the
		// registration in setUp lands on it. The previous notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		setUp(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null until onCreateView has stored the root view, so earlier lookups find
		// nothing.
		if (view_ == null) {
			return null;
		}
		return view_.findViewById(id);
	}

	private void setUp(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		app = TybApplication_.getInstance();
		settingsStore = SnappyCache.getInstance(getActivity());
		dataService = ApiClient.getInstance_(getActivity());
		initEventBus();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view from the base class is used if there is one. Otherwise fragment_more is inflated
		// without attaching, because the container adds it itself.
		view_ = super.onCreateView(inflater, container, savedInstanceState);
		if (view_ == null) {
			view_ = inflater.inflate(R.layout.fragment_more, container, false);
		}
		return view_;
	}

	@Override
	public void onEvent(final ErrorMessage event) {
		// Errors here are posted once, so they run in the next main-loop turn.
		handler.post(new Runnable() {
			@Override
			public void run() {
				MoreFragment_.super.onEvent(event);
			}
		});
	}
	@Override
	public void onEvent(final Object event) {
		// The catch-all handler is posted as well, so even ignored events pass through the main
		// queue.
		handler.post(new Runnable() {
			@Override
			public void run() {
				MoreFragment_.super.onEvent(event);
			}
		});
	}

	/**
	 * Calls the base handler directly on the calling thread, without the Handler post.
	 */
	void dispatchEvent(Object event) {
		super.onEvent(event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each id is looked up in fragment_more, and an id that is absent leaves its field null.
		complicationLayer = (View) hasViews.findViewById(R.id.layerComplication);
		backButton = (ImageView) hasViews.findViewById(R.id.left_part);
		infoLayer = (View) hasViews.findViewById(R.id.layerInfoTake);
		clinicLayer = (View) hasViews.findViewById(R.id.layerTangyouClinic);
		taskLayer = (View) hasViews.findViewById(R.id.layerTaskNotify);
		personCenterLayer = (View) hasViews.findViewById(R.id.layerPersonCenter);
		medicineLayer = (View) hasViews.findViewById(R.id.layerMedicince);
		titleText = (TextView) hasViews.findViewById(R.id.title);
		settingLayer = (View) hasViews.findViewById(R.id.layerSystemSetting);
		statisticsLayer = (View) hasViews.findViewById(R.id.statistics);
		// Called after all ten views are bound, so code reached from it can use them.
		setUpViews();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// onViewChanged fires only here, after the base class has seen the view, so the view
		// fields are unset before this point.
		onViewChangedNotifier_.notifyViewChanged(this);
	}
}
