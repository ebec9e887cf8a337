package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Queues ApiClient.superFetchCaptcha with no arguments, only id, delay and tag.
 */
class NoArgTask3 extends BackgroundExecutor.Task {

	final ApiClient owner;

	NoArgTask3(ApiClient owner, String id, int delay, String tag) {
		super(id, delay, tag);
		this.owner = owner;
	}

	@Override
	public void execute() {
		// Errors and exceptions alike go to the default uncaught handler.
		try {
			owner.superFetchCaptcha();
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
