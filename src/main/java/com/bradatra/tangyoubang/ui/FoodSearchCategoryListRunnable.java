package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.FoodCategoryListEvent;

/**
 * Keeps the category list event until run, then passes it to superOnEvent.
 */
class FoodSearchCategoryListRunnable implements Runnable {
	private final FoodSearchActivity_ activity;

	private final FoodCategoryListEvent event;

	FoodSearchCategoryListRunnable(FoodSearchActivity_ activity, FoodCategoryListEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public void run() {
		activity.superOnEvent(event);
	}
}
