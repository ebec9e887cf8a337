package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

class UnbindQqTask extends BackgroundExecutor.Task {

	final ApiClient owner;

	/**
	 * id, delay and tag go to BackgroundExecutor.Task, which schedules this superUnbindQq call.
	 */
	UnbindQqTask(ApiClient owner, String id, int delay, String tag) {
		super(id, delay, tag);
		this.owner = owner;
	}

	@Override
	public void execute() {
		// Any Throwable, Errors included, goes to the default uncaught handler.
		try {
			owner.superUnbindQq();
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
