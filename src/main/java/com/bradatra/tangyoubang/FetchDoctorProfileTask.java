/*
 * Defers ApiClient.superFetchDoctorProfile with one captured int onto the background executor.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchDoctorProfile on the background executor.
 */
class FetchDoctorProfileTask extends BackgroundExecutor.Task {

	final ApiClient owner;
	final int firstInt;

	/**
	 * The first three arguments configure BackgroundExecutor.Task; only firstInt reaches the
	 * profile call.
	 */
	FetchDoctorProfileTask(ApiClient owner, String id, int delay, String tag, int firstInt) {
		super(id, delay, tag);
		this.owner = owner;
		this.firstInt = firstInt;
	}

	@Override
	public void execute() {
		try {
			owner.superFetchDoctorProfile(firstInt);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
