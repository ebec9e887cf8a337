/*
 * Defers superSubmitStatus on the owning ApiClient with two strings set at construction; a
 * Throwable from the call goes to the default uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.submitStatus on the background executor.
 */
class SubmitStatusTask extends BackgroundExecutor.Task {

	final ApiClient owner;
	final String first;
	final String second;

	SubmitStatusTask(ApiClient owner, String id, int delay, String tag, String first, String second) {
		super(id, delay, tag);
		this.owner = owner;
		this.first = first;
		this.second = second;
	}

	@Override
	public void execute() {
		try {
			// Both arguments are Strings, so the compiler does not check their order.
			owner.superSubmitStatus(first, second);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
