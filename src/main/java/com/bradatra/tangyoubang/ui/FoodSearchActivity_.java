/*
 * Does the wiring for FoodSearchActivity. onCreate makes its own view-change notifier current and
 * sets the app, API and cache services before the base onCreate runs. It then sets the layout,
 * which triggers onViewChanged to bind the tabs and the list, attach the back and item-click
 * listeners, and call afterViews. Each event overload posts a runnable to a main-looper Handler,
 * so the parent's list and adapter updates run on the UI thread.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.FoodCategoryListEvent;
import com.bradatra.tangyoubang.model.FoodListEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FoodSearchActivity_ extends FoodSearchActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so posted event handling always runs on the UI thread.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set after the services, so onViewChanged and afterViews can already use
		// them.
		setContentView(R.layout.activity_food_search);
	}

	/**
	 * No extras are loaded here; the parent reads everything it needs from getIntent in
	 * setupViews.
	 */
	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		app = TybApplication_.getInstance();
		apiService = ApiClient.getInstance_(this);
		dataStore = SnappyCache.getInstance(this);
		initServices();
	}

	/**
	 * Each overload notifies after the base call, so views are bound again whenever content is
	 * set.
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
		// Below API level 5, a first, non-repeated back press is sent to onBackPressed; the event
		// still goes to the base class afterwards.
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
		leftButton = (RadioButton) hasViews.findViewById(R.id.left_btn);
		rightButton = (RadioButton) hasViews.findViewById(R.id.right_btn);
		tabGroup = (RadioGroup) hasViews.findViewById(R.id.title_group);
		listView = (Pull2RefreshListView) hasViews.findViewById(R.id.list);
		leftPart = (ImageView) hasViews.findViewById(R.id.left_part);
		View view_left_part = hasViews.findViewById(R.id.left_part);
		if (view_left_part != null) {
			view_left_part.setOnClickListener(new FoodSearchButtonListener(this));
		}
		// The list is fetched as an AdapterView to attach the item listener; if the layout has no
		// such id, no listener is attached.
		AdapterView view_list = (AdapterView) hasViews.findViewById(R.id.list);
		if (view_list != null) {
			view_list.setOnItemClickListener(new FoodSearchItemClickListener(this));
		}
		afterViews();
	}

	@Override
	public void onEvent(final RefreshAccessTokenEvent event) {
		handler_.post(new FoodSearchTokenRefreshRunnable(this, event));
	}

	@Override
	public void onEvent(final ErrorMessage message) {
		handler_.post(new FoodSearchErrorRunnable(this, message));
	}

	/**
	 * Category and food list events both go through the handler, because the parent changes
	 * adapters and the list view while handling them.
	 */
	@Override
	public void onEvent(final FoodCategoryListEvent foods) {
		handler_.post(new FoodSearchCategoryListRunnable(this, foods));
	}

	@Override
	public void onEvent(final FoodListEvent event) {
		handler_.post(new FoodSearchListRunnable(this, event));
	}

	/** 主线程中调用父类的事件处理 */
	void superOnEvent(ErrorMessage message) {
		super.onEvent(message);
	}

	void superOnEvent(FoodCategoryListEvent foods) {
		super.onEvent(foods);
	}

	void superOnEvent(FoodListEvent event) {
		super.onEvent(event);
	}

	void superOnEvent(RefreshAccessTokenEvent event) {
		super.onEvent(event);
	}

}
