package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchDiabetesExperts on the background executor.
 */
class FetchDiabetesExpertsTask extends BackgroundExecutor.Task {

	final ApiClient owner;
	final int firstInt;
	final int secondInt;
	final int thirdInt;

	FetchDiabetesExpertsTask(ApiClient owner, String id, int delay, String tag, int firstInt, int secondInt, int thirdInt) {
		super(id, delay, tag);
		this.owner = owner;
		this.firstInt = firstInt;
		this.secondInt = secondInt;
		this.thirdInt = thirdInt;
	}

	@Override
	public void execute() {
		try {
			// Three ints in a row, so a reordering compiles; match superFetchDiabetesExperts's parameters.
			owner.superFetchDiabetesExperts(firstInt, secondInt, thirdInt);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
