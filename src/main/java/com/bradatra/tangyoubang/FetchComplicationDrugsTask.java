package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchComplicationDrugs on the background executor.
 */
class FetchComplicationDrugsTask extends BackgroundExecutor.Task {

	final ApiClient owner;
	final String first;
	final String second;
	final String third;

	FetchComplicationDrugsTask(ApiClient owner, String id, int delay, String tag, String first, String second, String third) {
		super(id, delay, tag);
		this.owner = owner;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public void execute() {
		try {
			// All Strings, so an order that differs from superFetchComplicationDrugs's parameters still
			// compiles.
			owner.superFetchComplicationDrugs(first, second, third);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
