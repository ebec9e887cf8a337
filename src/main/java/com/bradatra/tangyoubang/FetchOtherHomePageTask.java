/*
 * Defers ApiClient.superFetchOtherHomePage with one captured string onto the background executor.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchOtherHomePage on the background executor.
 */
class FetchOtherHomePageTask extends BackgroundExecutor.Task {

	final ApiClient owner;
	final String first;

	FetchOtherHomePageTask(ApiClient owner, String id, int delay, String tag, String first) {
		super(id, delay, tag);
		this.owner = owner;
		this.first = first;
	}

	@Override
	public void execute() {
		try {
			// Only first is forwarded; id, delay and tag stay with BackgroundExecutor.Task.
			owner.superFetchOtherHomePage(first);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
