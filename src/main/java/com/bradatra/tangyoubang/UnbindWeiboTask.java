/*
 * Defers a no-argument call to superUnbindWeibo on the owning ApiClient; a Throwable from it goes
 * to the default uncaught-exception handler rather than out of execute.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.unbindWeibo on the background executor.
 */
class UnbindWeiboTask extends BackgroundExecutor.Task {

	final ApiClient owner;

	UnbindWeiboTask(ApiClient owner, String id, int delay, String tag) {
		super(id, delay, tag);
		this.owner = owner;
	}

	@Override
	public void execute() {
		try {
			owner.superUnbindWeibo();
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
