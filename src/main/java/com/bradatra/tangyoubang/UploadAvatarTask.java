/*
 * Defers superUploadAvatar on the owning ApiClient with one string fixed at construction; a
 * Throwable from it is passed to the default uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.uploadAvatar on the background executor.
 */
class UploadAvatarTask extends BackgroundExecutor.Task {

	final ApiClient owner;
	final String first;

	UploadAvatarTask(ApiClient owner, String id, int delay, String tag, String first) {
		super(id, delay, tag);
		this.owner = owner;
		this.first = first;
	}

	@Override
	public void execute() {
		try {
			owner.superUploadAvatar(first);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
