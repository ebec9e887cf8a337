package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchFoodListByType on the background executor.
 */
class FetchFoodListByTypeTask extends BackgroundExecutor.Task {

	final ApiClient owner;
	final String first;
	final String second;
	final String third;

	FetchFoodListByTypeTask(ApiClient owner, String id, int delay, String tag, String first, String second, String third) {
		super(id, delay, tag);
		this.owner = owner;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public void execute() {
		try {
			// All Strings, so an order that differs from superFetchFoodListByType's parameters still
			// compiles.
			owner.superFetchFoodListByType(first, second, third);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
