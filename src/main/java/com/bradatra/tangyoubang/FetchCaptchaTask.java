/*
 * Defers the argument-free ApiClient.superFetchCaptcha onto the background executor.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchCaptcha on the background executor.
 */
class FetchCaptchaTask extends BackgroundExecutor.Task {

	final ApiClient owner;

	FetchCaptchaTask(ApiClient owner, String id, int delay, String tag) {
		super(id, delay, tag);
		this.owner = owner;
	}

	@Override
	public void execute() {
		try {
			owner.superFetchCaptcha();
		} catch (Throwable e) {
			// Errors are not rethrown; the default uncaught-exception handler receives them with
			// the current thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
