/*
 * Does the wiring that FoodRecordActivity's annotations ask for. onCreate makes a view-change
 * notifier current, loads the food_cost extra and sets the app, API and cache services before the
 * base onCreate runs. It then sets the layout, which triggers onViewChanged to look up every view,
 * attach click listeners and call afterViews. Event callbacks are posted to a main-looper Handler,
 * so the parent's handlers run on the UI thread whichever thread delivered the event.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.ui.view.RulerView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FoodRecordActivity_ extends FoodRecordActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so every runnable posted to it runs on the UI thread.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This instance's notifier is made current so that the registration inside init_ lands on
		// it. The previous notifier is put back once the base onCreate has run.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		// init_ runs before super.onCreate, so foodCost and the services are already set when the
		// base class initialises.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set last, and this fires notifyViewChanged, so views are bound only after
		// the extras and services are in place.
		setContentView(R.layout.activity_food_record);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		loadExtras();
		app = TybApplication_.getInstance();
		apiService = ApiClient.getInstance_(this);
		dataStore = SnappyCache.getInstance(this);
		initServices();
	}

	/**
	 * Each setContentView overload notifies after the base call, so views are looked up again
	 * whenever content is set, not only when a layout id is passed.
	 */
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
		// Only on API levels below 5 is a first, non-repeated back press sent to onBackPressed
		// here. In every case the key event is still passed to the base class.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& (event.getRepeatCount() == 0)) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		leftPart = (ImageView) hasViews.findViewById(R.id.left_part);
		ruler = (RulerView) hasViews.findViewById(R.id.ruler);
		foodTitle = (TextView) hasViews.findViewById(R.id.food_title);
		saveButton = (Button) hasViews.findViewById(R.id.save_btn);
		fatView = (TextView) hasViews.findViewById(R.id.fat);
		keView = (TextView) hasViews.findViewById(R.id.ke);
		foodImage = (ImageView) hasViews.findViewById(R.id.img);
		caloriesPerWeight = (TextView) hasViews.findViewById(R.id.heat_per_weight);
		fenView = (TextView) hasViews.findViewById(R.id.fen);
		carbohydrateView = (TextView) hasViews.findViewById(R.id.carbohydrate);
		unitView = (TextView) hasViews.findViewById(R.id.unit);
		selectArrow = (ImageView) hasViews.findViewById(R.id.select_arrow);
		titleView = (TextView) hasViews.findViewById(R.id.title);
		proteinView = (TextView) hasViews.findViewById(R.id.protein);
		selectedValue = (TextView) hasViews.findViewById(R.id.select);
		// Each click target is looked up and null-checked, so a layout without one of these ids
		// simply gets no listener for it.
		View view_left_part = hasViews.findViewById(R.id.left_part);
		if (view_left_part != null) {
			view_left_part.setOnClickListener(new FoodRecordButtonListener(this));
		}
		View view_ke = hasViews.findViewById(R.id.ke);
		if (view_ke != null) {
			view_ke.setOnClickListener(new FoodRecordGramClickListener(this));
		}
		View view_fen = hasViews.findViewById(R.id.fen);
		if (view_fen != null) {
			view_fen.setOnClickListener(new FoodRecordPortionClickListener(this));
		}
		View view_save_btn = hasViews.findViewById(R.id.save_btn);
		if (view_save_btn != null) {
			view_save_btn.setOnClickListener(new FoodRecordSaveClickListener(this));
		}
		// afterViews runs only after every field above is bound, so any code it reaches can use
		// the views.
		afterViews();
	}

	private void loadExtras() {
		Bundle extras_ = getIntent().getExtras();
		// foodCost changes only when the key is present; if the extra is missing, the earlier
		// value is kept, which is null on first creation.
		if (extras_ != null) {
			if (extras_.containsKey("food_cost")) {
				foodCost = extras_.getString("food_cost");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Re-reads the extras so that foodCost follows the new intent.
		loadExtras();
	}

	@Override
	public void onEvent(final RefreshAccessTokenEvent event) {
		handler_.post(new FoodRecordTokenRefreshRunnable(this, event));
	}

	@Override
	public void onEvent(final ErrorMessage message) {
		handler_.post(new FoodRecordErrorRunnable(this, message));
	}

	/**
	 * The record event is not handled here. It is posted instead, so the parent's handler, which
	 * dismisses the dialog and starts another activity, runs on the UI thread.
	 */
	@Override
	public void onEvent(final FitnessToolRecord record) {
		handler_.post(new FoodRecordFitnessRecordRunnable(this, record));
	}

	/** 主线程中调用父类的事件处理 */
	void superOnEvent(ErrorMessage message) {
		super.onEvent(message);
	}

	void superOnEvent(RefreshAccessTokenEvent event) {
		super.onEvent(event);
	}

	void superOnEvent(FitnessToolRecord record) {
		super.onEvent(record);
	}

}
