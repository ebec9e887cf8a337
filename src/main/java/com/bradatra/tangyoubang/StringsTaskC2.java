package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Queues ApiClient.superFetchFavoriteStatus with three strings fixed at construction.
 */
class StringsTaskC2 extends BackgroundExecutor.Task {

	final ApiClient owner;
	final String first;
	final String second;
	final String third;

	StringsTaskC2(ApiClient owner, String id, int delay, String tag, String first, String second, String third) {
		super(id, delay, tag);
		this.owner = owner;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public void execute() {
		try {
			// All Strings, so an order that differs from superFetchFavoriteStatus's parameters still
			// compiles.
			owner.superFetchFavoriteStatus(first, second, third);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
