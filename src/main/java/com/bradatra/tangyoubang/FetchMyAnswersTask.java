/*
 * Captures two strings and four ints for ApiClient.superFetchMyAnswers and runs that call on the
 * background executor.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchMyAnswers on the background executor.
 */
class FetchMyAnswersTask extends BackgroundExecutor.Task {

	final ApiClient owner;
	final String first;
	final String second;
	final int firstInt;
	final int secondInt;
	final int thirdInt;
	final int fourthInt;

	FetchMyAnswersTask(ApiClient owner, String id, int delay, String tag, String first, String second, int firstInt, int secondInt, int thirdInt, int fourthInt) {
		super(id, delay, tag);
		this.owner = owner;
		this.first = first;
		this.second = second;
		this.firstInt = firstInt;
		this.secondInt = secondInt;
		this.thirdInt = thirdInt;
		this.fourthInt = fourthInt;
	}

	@Override
	public void execute() {
		try {
			// The order matches the constructor, first and second and then firstInt through
			// fourthInt; the four ints are interchangeable to the compiler, so any reordering must
			// be checked against the target's parameters.
			owner.superFetchMyAnswers(first, second, firstInt, secondInt, thirdInt, fourthInt);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
