/*
 * Defers ApiClient.superFetchColumns with two captured strings onto the background executor.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchColumns on the background executor.
 */
class FetchColumnsTask extends BackgroundExecutor.Task {

	final ApiClient owner;
	final String first;
	final String second;

	FetchColumnsTask(ApiClient owner, String id, int delay, String tag, String first, String second) {
		super(id, delay, tag);
		this.owner = owner;
		this.first = first;
		this.second = second;
	}

	@Override
	public void execute() {
		try {
			// first and second keep constructor order; as both are Strings, a swap would go
			// unnoticed by the compiler.
			owner.superFetchColumns(first, second);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
