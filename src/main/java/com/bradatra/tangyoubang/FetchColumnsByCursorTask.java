/*
 * Defers ApiClient.superFetchColumnsByCursor with two captured ints onto the background executor.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchColumnsByCursor on the background executor.
 */
class FetchColumnsByCursorTask extends BackgroundExecutor.Task {

	final ApiClient owner;
	final int firstInt;
	final int secondInt;

	FetchColumnsByCursorTask(ApiClient owner, String id, int delay, String tag, int firstInt, int secondInt) {
		super(id, delay, tag);
		this.owner = owner;
		this.firstInt = firstInt;
		this.secondInt = secondInt;
	}

	@Override
	public void execute() {
		try {
			// Both values are ints, so swapping them still compiles; the order here follows the
			// constructor's firstInt, secondInt.
			owner.superFetchColumnsByCursor(firstInt, secondInt);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
