/*
 * Stores an ApiClient and four Strings at construction; execute calls owner.superFetchStatistics
 * with them in constructor order, and a Throwable from that call goes to the default
 * uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchStatistics on the background executor.
 */
class FetchStatisticsTask extends BackgroundExecutor.Task {

	final ApiClient owner;
	final String first;
	final String second;
	final String third;
	final String fourth;

	FetchStatisticsTask(ApiClient owner, String id, int delay, String tag, String first, String second, String third, String fourth) {
		// id, delay and tag go straight to the library Task and are not used in execute.
		super(id, delay, tag);
		this.owner = owner;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}

	@Override
	public void execute() {
		try {
			// Same-typed arguments: an order that differs from superFetchStatistics's parameters
			// still compiles.
			owner.superFetchStatistics(first, second, third, fourth);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
